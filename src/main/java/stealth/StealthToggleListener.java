/*
 * Handles the stealth dialog's buttons: which 0 only dismisses, and any other value inverts the
 * "StealthMode" boolean in the controller's preference store.
 */
package stealth;

import android.content.DialogInterface;

import app.stealth.StealthModeController;

import observers.SharedPreferencesStore;

public final class StealthToggleListener implements DialogInterface.OnClickListener {
    public final int which;

    public final StealthContext context;

    public StealthToggleListener(StealthContext stealthContext, int value) {
        which = value;
        context = stealthContext;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        switch (this.which) {
            case 0:
                dialog.dismiss();
                return;
            default:
                StealthModeController controller = this.context.fragmentHost;
                // An unset flag reads as false, so the first confirmation stores true.
                boolean notActual = !((SharedPreferencesStore) controller.getPref()).getBoolean("StealthMode", false);
                ((SharedPreferencesStore) controller.getPref()).putBoolean("StealthMode", notActual);
                return;
        }
    }
}
