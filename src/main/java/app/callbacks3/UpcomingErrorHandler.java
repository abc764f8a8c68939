/*
 * ActionCallback that, on failure, shows a short error snackbar with forecast_delete_uto_error and
 * ignores success. It differs from DeleteErrorHandler only in the message resource.
 */
package app.callbacks3;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.AbstractUpcomingActivity;

import app.snackbar.CustomSnackbar;
import app.snackbar.SnackbarType;

public final class UpcomingErrorHandler implements ActionCallback {
    public final AbstractUpcomingActivity activity;

    public UpcomingErrorHandler(AbstractUpcomingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        int errorMessageResId = R.string.forecast_delete_uto_error;
        String errorMessage = this.activity.getString(errorMessageResId);
        BaseTransientBottomBar snackBar = CustomSnackbar.make(this.activity, errorMessage, SnackbarType.ERROR, BaseTransientBottomBar.LENGTH_SHORT);
        // Only a non-null result from make is shown; a null result skips the message without
        // error.
        if (snackBar != null) {
            snackBar.show();
        }
    }

    @Override
    public final void onSuccess() {
    }
}
