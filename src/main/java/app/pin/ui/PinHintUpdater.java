/*
 * Resets the PIN prompt for one step when run. It first clears subtitleText and picks the footer
 * text from the step. Steps 2 to 5 also set the hint subtitle. Finally it unchecks the four check
 * boxes. Steps outside 0 to 5 leave the footer unchanged but still clear the subtitle and the
 * boxes.
 */
package app.pin.ui;

import app.tracking3.TrackerManager;

import com.pelnenex.androlinxo.featurebase.R;

public final class PinHintUpdater implements Runnable {

    public final PinAccessFragment fragment;
    public final int step;

    public PinHintUpdater(PinAccessFragment fragment, int step) {
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public final void run() {
        PinAccessFragment pinAccessFragment = this.fragment;
        pinAccessFragment.binding.subtitleText.setText("");
        int step = this.step;
        if (step == 0) {
            pinAccessFragment.binding.footerText.setText(pinAccessFragment.getString(R.string.locked_text));
        } else if (step == 1) {
            pinAccessFragment.binding.footerText.setText(pinAccessFragment.getString(R.string.locked_old_pin));
        } else if (step == 2 || step == 4) {
            // Steps 2 and 4 also send the EnterPINScreenDisplayed tracking event on each run, so
            // showing either step again sends the event again.
            PinEntryFragment presenter = (PinEntryFragment) PinAccessFragment.getPresenterForHint(pinAccessFragment);
            ((TrackerManager) presenter.pinCallback).track(R.array.EnterPINScreenDisplayed);
            pinAccessFragment.binding.footerText.setText(pinAccessFragment.getString(R.string.locked_new_pin));
            pinAccessFragment.binding.subtitleText.setText(pinAccessFragment.getString(R.string.locked_pin_hint));
        } else if (step == 3 || step == 5) {
            pinAccessFragment.binding.footerText.setText(pinAccessFragment.getString(R.string.locked_confirm_pin));
            pinAccessFragment.binding.subtitleText.setText(pinAccessFragment.getString(R.string.locked_pin_hint));
        }
        // The check boxes are cleared for every step, including values outside 0 to 5.
        pinAccessFragment.binding.checkA.setChecked(false);
        pinAccessFragment.binding.checkB.setChecked(false);
        pinAccessFragment.binding.checkC.setChecked(false);
        pinAccessFragment.binding.checkD.setChecked(false);
    }
}
