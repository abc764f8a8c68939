/*
 * Shows how many PIN tries remain, in the title, while hiding the subtitle but keeping its space.
 */
package app.pin.ui;

import android.view.View;

import app.tracking.data.BaseEncoder;

import com.pelnenex.androlinxo.featurebase.R;

public final class RemainingAttemptsUpdater implements Runnable {

    public final PinAccessFragment fragment;

    public RemainingAttemptsUpdater(PinAccessFragment pinAccessFragment) {
        this.fragment = pinAccessFragment;
    }

    @Override
    public final void run() {
        PinAccessFragment pinAccessFragment = this.fragment;
        pinAccessFragment.binding.subtitleText.setVisibility(View.INVISIBLE);
        pinAccessFragment.binding.titleText.setVisibility(View.VISIBLE);
        // The count for the plural resource is 3 minus the session's try count; for example, 1 try
        // gives 2.
        pinAccessFragment.binding.titleText.setText(BaseEncoder.getQuantityStringRes(R.plurals.locked_remaining, 3 - ((PinEntryFragment) PinAccessFragment.getPresenterForAttempts(pinAccessFragment)).session.getPinTries()));
    }
}
