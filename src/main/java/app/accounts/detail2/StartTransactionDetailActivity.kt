package app.accounts.detail2

import android.os.Parcelable

/**
 * Carries no request code. Extras may be null.
 */
data class StartTransactionDetailActivity(
  val extras: HashMap<String, Parcelable>?
) : AccountsAction()
