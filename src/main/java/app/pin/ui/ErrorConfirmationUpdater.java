/*
 * Shows the PIN confirmation error when run: the subtitle is hidden but keeps its space, and the
 * title is made visible with the locked_error_confirmation_pin text.
 */
package app.pin.ui;

import android.view.View;

import com.pelnenex.androlinxo.featurebase.R;

public final class ErrorConfirmationUpdater implements Runnable {

    public final PinAccessFragment fragment;

    public ErrorConfirmationUpdater(PinAccessFragment pinAccessFragment) {
        this.fragment = pinAccessFragment;
    }

    @Override
    public final void run() {
        PinAccessFragment pinAccessFragment = this.fragment;
        pinAccessFragment.binding.subtitleText.setVisibility(View.INVISIBLE);
        pinAccessFragment.binding.titleText.setVisibility(View.VISIBLE);
        pinAccessFragment.binding.titleText.setText(pinAccessFragment.getString(R.string.locked_error_confirmation_pin));
    }
}
