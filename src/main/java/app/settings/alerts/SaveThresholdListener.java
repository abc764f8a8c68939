/*
 * Saves a threshold typed into an edit dialog when its button is pressed, gated by the validity
 * flag that the threshold text watcher sets on the fragment. A valid integer is stored under the
 * preference key and reported as a notification change with its category and previous value, and
 * then the threshold labels are refreshed.
 */
package app.settings.alerts;

import android.content.DialogInterface;
import android.widget.EditText;

import app.snackbar.CustomSnackbar;
import app.snackbar.SnackbarType;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.data.shared.client.StringUtils;

public final class SaveThresholdListener implements DialogInterface.OnClickListener {

    public final AlertsFragment owner;
    public final EditText input;
    public final String key;
    public final String category;
    public final String oldValue;

    public SaveThresholdListener(AlertsFragment owner,
                          EditText input,
                          String key,
                          String category,
                          String oldValue) {
        this.owner = owner;
        this.input = input;
        this.key = key;
        this.category = category;
        this.oldValue = oldValue;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // While the typed value fails validation the flag is false, and the click does nothing.
        if (!owner.initialized) {
            return;
        }
        String text = input.getText().toString().trim();
        boolean isEmpty = StringUtils.INSTANCE.isEmpty(text);
        // Blank input stores "0" and closes the dialog without the notification or label refresh
        // below.
        if (isEmpty) {
            ((AlertsPresenter) AlertsFragment.presenterOf(owner)).saveValue(key, "0");
            dialog.dismiss();
            return;
        }
        try {
            // Text such as "12.5", "abc" or a number beyond int range throws and goes to the error
            // branch.
            int threshold = Integer.parseInt(text);

            //save value
            AlertsPresenter presenter = (AlertsPresenter) AlertsFragment.presenterFrom(owner);
            presenter.saveValue(key, String.valueOf(threshold));
            // The trimmed text is passed on, not the parsed number, so "007" is saved as "7" but
            // reported as "007".
            AlertsFragment.onNotificationChanged(owner, text, category, oldValue);
            owner.updateThresholdTexts();
            dialog.dismiss();
        } catch (NumberFormatException e) {
            // This path makes no dismiss call, and the snackbar appears only while an activity is
            // attached.
            if (owner.getActivity() != null) {
                BaseTransientBottomBar snackbar = CustomSnackbar.make(owner.getActivity(), owner.getString(R.string.settings_alerts_dialog_error_value), SnackbarType.ERROR, BaseTransientBottomBar.LENGTH_LONG);
                if (snackbar != null) {
                    snackbar.show();
                }
            }
        }
    }
}
