/*
 * Presenter for a four-digit PIN login screen. It collects digits one at a time and mirrors the
 * count to the view as bullets. Once four are entered, it checks them against the session. The
 * failure count lives in the session rather than here. So it carries over between presenter
 * instances, and the third wrong PIN in a row forces a logout.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.login.pin

import app.events.AuthSuccessEvent
import holders.SuccessfulLogoutEvent
import com.pelnenex.androlinxo.featurebase.Session
import app.launch.AppUtils
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class PinActivityPresenter(private val view: PinActivityContract.View) : PinActivityContract.Actions {

    @Inject
    lateinit var session: Session

    /**
     * Index of the last filled bullet: -1 when empty, 3 when all four digits are entered. It
     * always equals the PIN length minus one.
     */
    private var currentIndex = -1

    private var currentPin: StringBuilder

    init {
        // Injection must run first, because the next line already uses session.
        AppUtils.getAppComponent().inject(this)
        session.setFingerprintAttempts(0)
        currentPin = StringBuilder(PINCODE_SIZE)
    }

    private fun addOneToPinAttemptNumber() {
        val newPinAttempt = this.session.pinTries + 1
        this.session.setPinTries(newPinAttempt)
    }

    private fun checkIfLoginIsGranted(pin: String) {
        val pinGranted = this.session.checkPin(pin)
        if (pinGranted) {
            resetPinAttemptNumber()
            EventBus.getDefault().post(AuthSuccessEvent())
            view.launchPayment()
        } else {
            // The check uses the count before this failure. Tries go 0→1 on the first failure and
            // 1→2 on the second. On the third failure 2 >= 2, so tries reset to 0 and the user is
            // logged out.
            if (pinAttemptNumber >= MAX_ATTEMPS - 1) {
                resetPinAttemptNumber()
                forceLogout()
            } else {
                addOneToPinAttemptNumber()

                // A wrong PIN clears the entry so the user starts over on empty bullets, with
                // delete disabled.
                currentPin = StringBuilder(PINCODE_SIZE)
                currentIndex = -1
                view.enableDeleteButton(false)
                view.updateBullets(currentIndex)

                view.handleErrorMessage()
            }
        }
    }

    private fun forceLogout() {
        EventBus.getDefault().post(SuccessfulLogoutEvent())

        this.session.logout(AppUtils.getUiCallbacks())
    }

    private fun resetPinAttemptNumber() {
        this.session.setPinTries(0)
    }

    override fun addDigitToPin(digit: String) {
        view.enableDeleteButton(true)
        currentPin.append(digit)
        currentIndex++
        when {
            currentPin.toString().length < PINCODE_SIZE -> {
                view.updateBullets(currentIndex)
            }
            currentPin.toString().length == PINCODE_SIZE -> { // Current PIN is 4 digits fill
                view.updateBullets(currentIndex)

                val userPIN = currentPin.toString()

                checkIfLoginIsGranted(userPIN)
            }
        }
    }

    /**
     * For example, with two recorded failures this is 3 - 2 = 1.
     */
    override val numberAttemptsToDisplay: Int get() = MAX_ATTEMPS - pinAttemptNumber

    override val pinAttemptNumber: Int get() = this.session.pinTries

    override fun removeLastDigitFromPin() {
        // The guards keep deleting on an empty PIN from pushing the index below -1. Delete is
        // disabled again once the last digit is gone.
        if (currentIndex > -1) {
            currentIndex--
            view.enableDeleteButton(currentIndex != -1)
        }
        if (currentPin.toString().length > 0) {
            currentPin.deleteCharAt(currentPin.toString().length - 1)
        }
        view.updateBullets(currentIndex)
    }

    companion object {
        val MAX_ATTEMPS = 3
        val PINCODE_SIZE = 4
    }
}
