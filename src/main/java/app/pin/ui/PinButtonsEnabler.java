/*
 * Applies one enabled or visibility change to the PIN screen's views when run, chosen by mode.
 * Mode 0 touches menuButton only, mode 1 shows or hides the progress bar, and any other mode sets
 * the enabled flag on all twelve holder buttons. It reads views through fragment.binding, so it
 * must run after onCreateView.
 */
package app.pin.ui;

import android.view.View;

public final class PinButtonsEnabler implements Runnable {

    public final PinAccessFragment fragment;

    public final boolean enabled;
    /**
     * Any value other than 0 or 1 falls to the default branch; for example 2 or -1 enables or
     * disables every button together.
     */
    public final int mode;

    public PinButtonsEnabler(PinAccessFragment fragment, boolean enabled, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                fragment.binding.menuButton.setEnabled(enabled);
                return;
            case 1:
                // Hiding uses View.INVISIBLE rather than GONE, so the bar keeps its space and
                // the layout does not shift.
                fragment.binding.progressBar.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
                return;
            default:
                fragment.binding.closeButton.setEnabled(enabled);
                fragment.binding.menuButton.setEnabled(enabled);
                fragment.binding.primaryButton.setEnabled(enabled);
                fragment.binding.secondaryButton.setEnabled(enabled);
                fragment.binding.tertiaryButton.setEnabled(enabled);
                fragment.binding.cancelButton.setEnabled(enabled);
                fragment.binding.saveButton.setEnabled(enabled);
                fragment.binding.deleteButton.setEnabled(enabled);
                fragment.binding.editButton.setEnabled(enabled);
                fragment.binding.shareButton.setEnabled(enabled);
                fragment.binding.refreshButton.setEnabled(enabled);
                fragment.binding.helpButton.setEnabled(enabled);
        }
    }
}
