/*
 * Counts fingerprint attempts in the shared Session and turns FingerprintHelper callbacks into
 * view updates. Construction obtains the FingerprintManager, builds the helper with the presenter
 * as callback, cancels at once without retry if the helper did not initialize, and then injects
 * the tracker and the session. A success resets the pin and fingerprint counters, posts an
 * AuthSuccessEvent on the default EventBus and shows the success animation. Each error adds one
 * stored attempt, up to MAX_ATTEMPTS, and shows the failure animation.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.login.fingerprint

import android.annotation.TargetApi
import android.hardware.fingerprint.FingerprintManager
import android.os.Build

import tracking.Tracker2

import app.helpers.BaseApplication

import com.pelnenex.androlinxo.featurebase.Session

import app.events.AuthSuccessEvent

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

import app.tracking3.TrackerManager

@TargetApi(Build.VERSION_CODES.M)
class FingerprintFragmentPresenter(private val view: FingerprintFragmentContract.View)
    : FingerprintFragmentContract.Actions, FingerprintHelper.Callback {

    private var fingerprintHelper: FingerprintHelper

    @Inject lateinit var tracker: Tracker2
    @Inject lateinit var session: Session

    init {
        val manager = BaseApplication.instance.getSystemService(FingerprintManager::class.java)
        this.fingerprintHelper = FingerprintHelper(manager, this)
        if (!this.fingerprintHelper.isInitSuccess)
            view.cancelFingerprint(false)
        // session is lateinit and read by every counter method, so none of them may run before
        // this injection.
        BaseApplication.instance.appComponent.inject(this)
    }

    //region View actions

    override fun getFingerprintAttemptNumber(): Int {
        return session.fingerprintAttempts
    }

    override fun getNumberAttemptsToDisplay(): Int {
        // One stored failure gives 3 - 1 = 2 attempts left.
        return MAX_ATTEMPTS - session.fingerprintAttempts
    }

    override fun attemptAuthentication() {
        // Three or more stored attempts cancel with no retry, one or two show the error with the
        // remaining count, and zero does nothing.
        if (getFingerprintAttemptNumber() >= MAX_ATTEMPTS)
            view.cancelFingerprint(false)
        else if (getFingerprintAttemptNumber() > 0) {
            view.showError(0)
        }
    }

    override fun startListening() {
        fingerprintHelper.startListening()
    }

    override fun stopListening() {
        fingerprintHelper.stopListening()
    }

    override fun trackEvent(event: Int) {
        (tracker as TrackerManager).track(event)
    }

    override fun allowNext(): Boolean {
        return session.fingerprintAttempts < MAX_ATTEMPTS
    }

    //endregion

    //region misc

    override fun onAuthenticated() {
        fingerprintHelper.stopListening()
        // A success clears both the pin tries and the fingerprint attempts, so the next dialog
        // starts with all three attempts.
        session.setPinTries(0)
        session.setFingerprintAttempts(0)
        EventBus.getDefault().post(AuthSuccessEvent())
        view.handleAnimations(REVEAL_SUCCESS)
    }

    override fun onError(codeError: Int) {
        // Every error counts as one attempt, up to MAX_ATTEMPTS, and is kept in the session, so it
        // carries over to later dialogs.
        if (session.fingerprintAttempts < MAX_ATTEMPTS)
            session.setFingerprintAttempts(session.fingerprintAttempts + 1)
        if (session.fingerprintAttempts >= MAX_ATTEMPTS)
            // Going from 2 to 3 attempts stops listening; the failure animation still runs, and
            // allowNext then returns false.
            fingerprintHelper.stopListening()

        view.handleAnimations(REVEAL_FAILURE)
    }

    //endregion

    companion object {
        const val MAX_ATTEMPTS = 3
        const val REVEAL_SUCCESS = 0
        const val REVEAL_FAILURE = 1
    }
}
