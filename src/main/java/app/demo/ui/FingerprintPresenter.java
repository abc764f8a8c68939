/*
 * Holds the crypto and authentication state that the fragment fills in during onCreateView, and
 * drives one fingerprint session at a time. startListening passes the CryptoObject and a fresh
 * CancellationSignal to FingerprintManager.authenticate, or requests the unlock fallback when
 * setup left no CryptoObject or callback. handleFailure counts attempts in the session and
 * switches away at three. onSuccess cancels listening, resets both counters and posts an
 * AuthSuccessEvent on the default EventBus.
 */
package app.demo.ui;

import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.pelnenex.androlinxo.featurebase.Session;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

import java.security.KeyStore;

import javax.crypto.Cipher;

import org.greenrobot.eventbus.EventBus;

import compat.ColorResolver;
import app.events.AuthSuccessEvent;
import app.helpers.MainApplication;
import app.launch.AppUtils;

public final class FingerprintPresenter extends BasePresenter {
    public FingerprintAuthCallback authCallback;
    public Cipher cipher;
    public FingerprintManager.CryptoObject cryptoObject;
    public KeyStore keyStore;
    public Session session;

    public FingerprintPresenter(BaseView view) {
        super(view);
    }

    /**
     * Shows the progress bar and disables both buttons through UI-thread runnables, each of which
     * is skipped when the fragment has no activity.
     */
    public final void onSuccess() {
        FingerprintFragment vUpdater;
        FingerprintFragment vUpdater2;
        vUpdater = (FingerprintFragment) this.view;
        if (vUpdater.getActivity() != null) {
            vUpdater.getActivity().runOnUiThread(new VisibilityUpdater(vUpdater, true, 0)); // ProgressBar visible
        }

        vUpdater2 = (FingerprintFragment) this.view;
        if (vUpdater2.getActivity() != null) {
            vUpdater2.getActivity().runOnUiThread(new VisibilityUpdater(vUpdater2, false, 1)); // buttons
        }

        FingerprintAuthCallback authCallback = this.authCallback;
        // authCallback is read without a null check because onSuccess is called from that same
        // callback; setting cancelled first makes the callback drop the error that follows
        // cancel().
        if (authCallback.cancelSignal != null) {
            authCallback.cancelled = true;
            authCallback.cancelSignal.cancel();
            authCallback.cancelSignal = null;
        }

        // Both the PIN tries and the fingerprint attempts go back to zero, so the next visit to
        // this screen starts with three tries.
        session.setPinTries(0);
        session.setFingerprintAttempts(0);
        session.getClass();

        EventBus eventBus = EventBus.getDefault();

        AuthSuccessEvent eventToPost = new AuthSuccessEvent();
        // Call post with the event object
        eventBus.post(eventToPost);

    }

    public final void startListening() {
        FingerprintManager.CryptoObject cryptoObject = this.cryptoObject;
        // A null cryptoObject means a setup stage failed in onCreateView, so control falls through
        // to the fallback.
        if (cryptoObject != null) {
            FingerprintAuthCallback authCallback = this.authCallback;
            if (authCallback != null) {
                MainApplication application = MainApplication.getInstance();
                int permissionState = ColorResolver.checkSelfPermission(AppUtils.getAppInstance(), "android.permission.USE_FINGERPRINT");

                // If the check fails, this returns without switching.
                if(authCallback.isAvailable() && permissionState == PackageManager.PERMISSION_GRANTED) {
                    // A new signal is made for each session because a cancelled CancellationSignal
                    // stays cancelled; cancelled is reset so that errors from this session count
                    // again.
                    authCallback.cancelSignal = new CancellationSignal();
                    authCallback.cancelled = false;
                    authCallback.fingerprintManager.authenticate(cryptoObject,
                                                                authCallback.cancelSignal,
                                                                0,
                                                                authCallback,
                                                                null);
                }

                return;
            }
        }
        ((FingerprintFragment) this.view).unlockActivity.switchFragment();
    }

    public final void handleFailure(int failureType) {
        FingerprintFragment vUpdater;

        // Example: with one attempt recorded the count becomes 2, the message then shows one try
        // left, and no switch happens yet.
        session.setFingerprintAttempts(1 + this.session.getFingerprintAttempts());

        vUpdater = (FingerprintFragment) this.view;
        if (vUpdater.getActivity() != null) {
            vUpdater.getActivity().runOnUiThread(new ErrorMessageUpdater(vUpdater));
        }

        // The check runs after the increment, so the third failure both updates the message to
        // zero remaining and requests the handover.
        if (this.session.getFingerprintAttempts() >= 3) {
            ((FingerprintFragment) this.view).unlockActivity.switchFragment();
        }
    }
}
