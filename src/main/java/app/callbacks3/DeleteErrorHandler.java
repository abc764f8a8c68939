/*
 * ActionCallback that, on error, shows a short error snackbar with the forecast_delete_ut_error
 * text; success does nothing.
 */
package app.callbacks3;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.AbstractUpcomingActivity;

import app.snackbar.CustomSnackbar;
import app.snackbar.SnackbarType;

public final class DeleteErrorHandler implements ActionCallback {
    public final AbstractUpcomingActivity activity;

    public DeleteErrorHandler(AbstractUpcomingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        int errorMessageId = R.string.forecast_delete_ut_error;
        String errorMessage = this.activity.getString(errorMessageId);
        BaseTransientBottomBar snackbar = CustomSnackbar.make(this.activity, errorMessage, SnackbarType.ERROR, BaseTransientBottomBar.LENGTH_SHORT);
        // Only a non-null result from make is shown; a null result skips the message without
        // error.
        if (snackbar != null) {
            snackbar.show();
        }
    }

    @Override
    public final void onSuccess() {
    }
}
