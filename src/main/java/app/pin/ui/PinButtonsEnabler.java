package app.pin.ui;

/**
 * Mode 0 toggles menuButton, mode 1 toggles progress bar visibility, and any other mode toggles
 * all twelve buttons.
 */
public final class PinButtonsEnabler implements Runnable {

    public final PinAccessFragment fragment;

    public final boolean enabled;
    public final int mode;

    public PinButtonsEnabler(PinAccessFragment fragment, boolean z, int i) {
        this.mode = i;
        this.fragment = fragment;
        this.enabled = z;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        boolean b = this.enabled;
        PinAccessFragment pinAccessFragment = this.fragment;
        switch (mode) {
            case 0:
                pinAccessFragment.binding.menuButton.setEnabled(b);
                return;
            case 1:
                // Hiding uses View.INVISIBLE (4) rather than GONE, so the bar keeps its space and
                // the layout does not shift.
                pinAccessFragment.binding.progressBar.setVisibility(b ? 0 : 4);
                return;
            default:
                // The default branch includes closeButton even though onViewCreated hides it.
                pinAccessFragment.binding.closeButton.setEnabled(b);
                pinAccessFragment.binding.menuButton.setEnabled(b);
                pinAccessFragment.binding.primaryButton.setEnabled(b);
                pinAccessFragment.binding.secondaryButton.setEnabled(b);
                pinAccessFragment.binding.tertiaryButton.setEnabled(b);
                pinAccessFragment.binding.cancelButton.setEnabled(b);
                pinAccessFragment.binding.saveButton.setEnabled(b);
                pinAccessFragment.binding.deleteButton.setEnabled(b);
                pinAccessFragment.binding.editButton.setEnabled(b);
                pinAccessFragment.binding.shareButton.setEnabled(b);
                pinAccessFragment.binding.refreshButton.setEnabled(b);
                pinAccessFragment.binding.helpButton.setEnabled(b);
        }
    }
}
