/*
 * An action to start an activity with Parcelable extras; the request code defaults to 100.
 */
package app.accounts.detail2

import android.os.Parcelable

data class StartDeferredCardActivity(val requestCode: Int = 100,
                                     val extras: HashMap<String, Parcelable>?)
  : AccountsAction()
