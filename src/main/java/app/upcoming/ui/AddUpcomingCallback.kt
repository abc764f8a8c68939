/*
 * Handles an action result for UpcomingTransactionActivity: failure shows a short error snackbar
 * with forecast_add_ut_error and keeps the screen open, while success records a tracking event and
 * closes the activity.
 */
package app.upcoming.ui

import com.google.android.material.snackbar.BaseTransientBottomBar
import app.callbacks3.ActionCallback
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.ObjectHolder
import com.pelnenex.androlinxo.featurebase.ui.upcoming.detail.UpcomingTransactionActivity
import tracking.Tracker2

class AddUpcomingCallback(private val activity: UpcomingTransactionActivity) : ActionCallback {
    override fun onError() {
        activity.let { ctx ->
            val bar = SnackbarUtils.showWithDefaults(
                activity = ctx,
                type = SnackbarType.ERROR,
                snackbarText = activity.getString(R.string.forecast_add_ut_error),
                duration = BaseTransientBottomBar.LENGTH_SHORT
            )
            // showWithDefaults may return null, and then nothing is shown.
            bar?.show()
        }
    }

    /**
     * Both casts throw if the root presenter or its tracker has another type, and finish() is then
     * never reached.
     */
    override fun onSuccess() {
        ((activity.getRootPresenter() as ObjectHolder).tracker as Tracker2)
            .track(R.array.UpcomingAddTransactionValidationButtonPressed)
        activity.finish()
    }
}
