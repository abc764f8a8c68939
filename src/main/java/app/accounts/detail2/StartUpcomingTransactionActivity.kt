package app.accounts.detail2

import android.os.Parcelable

/**
 * Same defaults as StartDeferredCardActivity, but extras can be any Map.
 */
data class StartUpcomingTransactionActivity(
  val requestCode: Int = 100,
  val extras: Map<String, Parcelable>?
)
  : AccountsAction()
