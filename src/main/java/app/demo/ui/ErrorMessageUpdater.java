/*
 * Runnable that the presenter's handleFailure and the fragment's onResume post on the UI thread
 * after a failed attempt. It hides the subtitle, shows the title, and fills the title with the
 * not-recognized text plus a plural remaining-tries line taken from the session's attempt count.
 */
package app.demo.ui;

import android.view.View;
import android.widget.TextView;

import com.pelnenex.androlinxo.featurebase.R;

import app.tracking.data.BaseEncoder;

public final class ErrorMessageUpdater implements Runnable {
    public final FingerprintFragment fragment;

    public ErrorMessageUpdater(FingerprintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        FingerprintFragment fragment = this.fragment;

        String verificationFailed;
        String remainingPortion;
        String errorMessage;
        TextView subTitleTV;
        TextView titleTV;

        FingerprintPresenter presenter;

        subTitleTV =  fragment.binding.subtitle;
        subTitleTV.setVisibility(View.INVISIBLE);

        titleTV = fragment.binding.title;
        titleTV.setVisibility(View.VISIBLE);

        verificationFailed =  fragment.getString(R.string.fingerprint_not_recognized);

        presenter = (FingerprintPresenter) FingerprintFragment.presenterOf(fragment);

        // Remaining tries out of three
        remainingPortion = BaseEncoder.getQuantityStringRes(R.plurals.locked_remaining, 3 - presenter.session.getFingerprintAttempts());
        // With two attempts recorded, the quantity passed is 3 - 2 = 1, so the title reads the
        // not-recognized text, a line break, then the locked_remaining plural form for 1.
        errorMessage = verificationFailed + "\n" + remainingPortion;

        titleTV.setText(errorMessage);
    }
}
