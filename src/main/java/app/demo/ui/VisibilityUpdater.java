/*
 * Runnable that shows or hides the progress bar for type 0, and enables or disables both buttons
 * for any other type.
 */
package app.demo.ui;

public final class VisibilityUpdater implements Runnable {
    public final boolean enabled;
    public final FingerprintFragment fragment;
    public final int type;

    public VisibilityUpdater(FingerprintFragment fragment, boolean enabled, int type) {
        this.type = type;
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        int type = this.type;
        boolean enabled = this.enabled;
        FingerprintFragment fragment = this.fragment;
        switch (type) {
            case 0:
                // 0 and 4 are the values of View.VISIBLE and View.INVISIBLE, so enabled true shows
                // the bar and false hides it while keeping its space.
                fragment.binding.progressBar.setVisibility(true != enabled ? 4 : 0);
                return;
            default:
                fragment.binding.button2.setEnabled(enabled);
                fragment.binding.button1.setEnabled(enabled);
                return;
        }
    }
}
