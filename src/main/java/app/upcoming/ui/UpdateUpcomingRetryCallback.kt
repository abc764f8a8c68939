/*
 * Handles an action result for UpcomingTransactionActivity exactly as UpdateUpcomingCallback does:
 * failure shows a short snackbar with forecast_update_ut_error, and success closes the activity.
 */
package app.upcoming.ui

import com.google.android.material.snackbar.BaseTransientBottomBar
import app.callbacks3.ActionCallback
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.upcoming.detail.UpcomingTransactionActivity

class UpdateUpcomingRetryCallback(private val activity: UpcomingTransactionActivity) : ActionCallback {
    override fun onError() {
        activity.let { ctx ->
            val bar = SnackbarUtils.showWithDefaults(
                activity = ctx,
                snackbarText = activity.getString(R.string.forecast_update_ut_error),
                type = SnackbarType.ERROR,
                duration = BaseTransientBottomBar.LENGTH_SHORT
            )
            // A null snackbar leaves the error unshown while the activity stays open.
            bar?.show()
        }

    }

    override fun onSuccess() {
        activity.finish()
    }
}
