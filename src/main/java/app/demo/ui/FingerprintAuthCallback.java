/*
 * Receives FingerprintManager authentication events and forwards them to the presenter. Success
 * goes to onSuccess, while errors, help messages and non-matching fingers call handleFailure with
 * codes 0, 1 and 2. The presenter's startListening creates cancelSignal and clears cancelled
 * before it authenticates, and onPause or onSuccess set cancelled and then cancel that signal.
 */
package app.demo.ui;

import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import compat.ColorResolver;
import app.helpers.MainApplication;
import app.launch.AppUtils;

public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public final FingerprintManager fingerprintManager;
    public final FingerprintPresenter presenter;
    public CancellationSignal cancelSignal;
    /**
     * Set to true once this app has cancelled the pending authentication, so the error that
     * follows is not counted as a failed attempt.
     */
    public boolean cancelled;


    public FingerprintAuthCallback(FingerprintManager fingerprintManager, FingerprintPresenter presenter) {
        this.fingerprintManager = fingerprintManager;
        this.presenter = presenter;
    }

    /**
     * Returns true only when the fingerprint permission is granted, hardware is detected and at
     * least one fingerprint is enrolled, checked in that order.
     */
    public final boolean isAvailable() {
        MainApplication app;
        app = MainApplication.getInstance();

        if(ColorResolver.checkSelfPermission(AppUtils.getAppInstance(), "android.permission.USE_FINGERPRINT") == PackageManager.PERMISSION_GRANTED) {

            if(this.fingerprintManager.isHardwareDetected()) {

                if(this.fingerprintManager.hasEnrolledFingerprints())
                    return true;

            }
        }

        return false;
    }

    @Override
    public final void onAuthenticationError(int authStatus, CharSequence authStatusNameCS) {
        // Errors with status 5, and any error after this app's own cancel, return before
        // handleFailure and leave the attempt count unchanged.
        if(this.cancelled || authStatus == 5)
            return;

        this.presenter.handleFailure(0);
    }

    @Override
    public final void onAuthenticationHelp(int authStatus, CharSequence authStatusNameCS) {
        // Every help message also goes through handleFailure, which adds one to the session's
        // attempt count.
        this.presenter.handleFailure(1);
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        this.presenter.onSuccess();

    }

    @Override
    public final void onAuthenticationFailed() {
        presenter.handleFailure(2);
    }
}
