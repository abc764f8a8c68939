/*
 * Runs a four-digit PIN keypad as a state machine kept in pinState. The digits typed so far sit in
 * enteredPin, and a copy of the first entry sits in confirmPinStack for the confirm step. addDigit
 * and deleteLastDigit edit enteredPin and send progress and keypad changes to the
 * PinAccessFragment view. The fourth digit starts a background thread. submitPin checks, stores or
 * compares the digits according to the state, counts failed tries in the session, posts EventBus
 * events and moves pinState on.
 */
package app.pin.ui

import android.text.TextUtils
import app.events.AuthSuccessEvent
import pin.TooManyRetriesEvent
import app.receiver.DispatchRunnable
import tracking.Tracker2
import stack.PinProgressUpdate
import com.pelnenex.androlinxo.featurebase.Session
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView
import model2.StringHolder
import org.greenrobot.eventbus.EventBus
import java.util.Stack

class PinEntryFragment(view: BaseView) : BasePresenter<BaseView>(view) {
    lateinit var session: Session
    /**
     * Holds the first entry of a new PIN, which is compared with enteredPin in states 3 and 5; it
     * must be set before any method runs, since several of them clear it.
     */
    lateinit var confirmPinStack: Stack<String>
    // 0: unlock, 1: check the current PIN, 2 and 4: enter a new PIN, 3 and 5: confirm the new PIN
    @JvmField
    var pinState: Int = 0
    lateinit var pinCallback: Tracker2
    /**
     * Holds digits in push order, which TextUtils.join keeps, so pushes 1,2,3,4 give "1234".
     */
    lateinit var enteredPin: Stack<String>
    /**
     * Returns false only when nothing was typed outside states 3 and 5; otherwise a digit was
     * removed or the flow stepped back.
     */
    fun deleteLastDigit(): Boolean {
        if (!enteredPin.isEmpty()) {
            enteredPin.pop();
            (view as PinAccessFragment).activity?.runOnUiThread( PinProgressUpdate(view as PinAccessFragment, enteredPin.size))
            // While confirming, the keypad stays enabled with no digits left; elsewhere it is
            // enabled only while a digit remains.
            if (pinState != 3 && pinState != 5) {
                (view as PinAccessFragment).setKeypadEnabled(!enteredPin.isEmpty())
            } else {
                (view as PinAccessFragment).setKeypadEnabled(true)
            }
            return true
        } else {
            if (enteredPin.isEmpty()) {
                (view as PinAccessFragment).setKeypadEnabled(false)
            } else {
                (view as PinAccessFragment).setKeypadEnabled(true)
            }
            // An empty delete while confirming also drops the saved first entry, so the new PIN
            // must be typed twice again.
            if (enteredPin.isEmpty() && (pinState == 3 || pinState == 5)) {
                enteredPin.clear()
                confirmPinStack.clear()
                pinState = if(pinState == 3) 2 else 4
                (view as PinAccessFragment).showMessage(pinState) // deleting on an empty confirmation goes back to entering a new PIN
                return true
            }
            return false
        }

    }

    /**
     * Only state 3 keeps the saved first entry here.
     */
    fun setState(i : Int){
        pinState = i;
        enteredPin.clear();
        if (i != 3) {
            confirmPinStack.clear()
        }
        (view as PinAccessFragment).setKeypadEnabled(false);
        (view as PinAccessFragment).showMessage(i)
    }
    fun addDigit(digit: String) {
        if (enteredPin.size >= 4) {
            return
        }
        enteredPin.push(digit);

        (view as PinAccessFragment).setKeypadEnabled(true)
        (view as PinAccessFragment).activity?.runOnUiThread(PinProgressUpdate(view as PinAccessFragment, enteredPin.size))
        // The fourth digit hands over to a thread running DispatchRunnable with code 9, so this
        // method does not wait for it.
        if (enteredPin.size >= 4) {
            (view as PinAccessFragment).activity?.runOnUiThread(PinButtonsEnabler(view as PinAccessFragment, true, 1))
            Thread(DispatchRunnable(this, 9)).start()
        }
    }
    companion object{
        @JvmStatic
        fun submitPin(presenter: PinEntryFragment) {
            var enteredPinConcat = ""
            // This stays false unless an unlock succeeds, and the closing PinButtonsEnabler call
            // receives it.
            var enabledKeyPads = false
            (presenter.view as PinAccessFragment).setKeypadEnabled(false)
            // The branch is chosen from this snapshot, so a branch that changes presenter.pinState
            // never falls into a later branch.
            val pinState = presenter.pinState
            val enteredPin = presenter.enteredPin;
            if (pinState == 0) {
                enteredPinConcat = TextUtils.join("", enteredPin)
                if (presenter.session.checkPin(enteredPinConcat)) {
                    (presenter.view as PinAccessFragment).activity?.runOnUiThread(PinButtonsEnabler(presenter.view as PinAccessFragment, false, 2))
                    enteredPin.clear();
                    presenter.session.setPinTries(0)
                    presenter.session.setFingerprintAttempts(0)
                    EventBus.getDefault().post(AuthSuccessEvent())
                    enabledKeyPads = true
                } else {
                    enteredPin.clear()
                    presenter.session.setPinTries(presenter.session.pinTries + 1)
                    (presenter.view as PinAccessFragment).showRemainingAttempts()
                    // pinTries persists in the session; for example, from 2 a wrong PIN makes 3,
                    // which posts TooManyRetriesEvent instead of showing the prompt again.
                    if (presenter.session.pinTries >= 3) {
                        EventBus.getDefault().post(TooManyRetriesEvent())
                    } else {
                        (presenter.view as PinAccessFragment).showMessage(presenter.pinState)
                    }
                }
            } else if (pinState == 1) {
                val oldPin = TextUtils.join("", enteredPin)
                val result = presenter.session.checkPin(oldPin)
                enteredPin.clear()
                if (result) {
                    presenter.session.setPinTries(0)
                    presenter.session.setFingerprintAttempts(0)
                    // A verified old PIN leads to state 4, so confirmation happens in state 5.
                    presenter.pinState = 4
                    (presenter.view as PinAccessFragment).showMessage(4)
                } else {
                    enteredPin.clear()
                    presenter.session.setPinTries(presenter.session.pinTries + 1)
                    (presenter.view as PinAccessFragment).showRemainingAttempts()
                    if (presenter.session.pinTries >= 3) {
                        EventBus.getDefault().post(TooManyRetriesEvent())
                    } else {
                        (presenter.view as PinAccessFragment).showMessage(presenter.pinState)
                    }
                }
            } else if (pinState == 2 || pinState == 4) {
                // clone gives a separate stack, so clearing enteredPin next leaves the first entry
                // intact.
                presenter.confirmPinStack = enteredPin.clone()  as Stack<String>
                enteredPin.clear()
                presenter.pinState =  if(pinState == 2)  3 else 5
                (presenter.view as PinAccessFragment).showMessage( presenter.pinState)
                (presenter.view as PinAccessFragment).setKeypadEnabled(true)
            } else if (pinState == 3 || pinState == 5) {
                // The entries compare as joined strings; enteredPin is not cleared on a match, so
                // the PIN saved or posted below is read from it.
                if (TextUtils.join("", enteredPin) == TextUtils.join("", presenter.confirmPinStack)) {
                    (presenter.view as PinAccessFragment).activity?.runOnUiThread(PinButtonsEnabler(presenter.view as PinAccessFragment, false, 2))
                    (presenter.view as PinAccessFragment).trackScreenDisplayed(!presenter.session.pinRepository.hasPin())
                    // Only when isPinVisible is true is the PIN saved to pinRepository; otherwise
                    // it is posted in a StringHolder.
                    if ((presenter.view as PinAccessFragment).isPinVisible) {
                        presenter.session.pinRepository.setPin(TextUtils.join("", presenter.enteredPin))
                    } else {
                        val pinHolder = StringHolder()
                        pinHolder.value = TextUtils.join("", presenter.enteredPin)
                        EventBus.getDefault().post(pinHolder)
                    }
                    (presenter.view as PinAccessFragment).activity?.setResult(6040)
                    (presenter.view as PinAccessFragment).activity?.finish()
                } else {
                    // On a mismatch, state 3 goes back to 2 and state 5 goes back to 4, with both
                    // entries emptied.
                    enteredPin.clear()
                    presenter.confirmPinStack.clear()
                    presenter.pinState = if(presenter.pinState == 3) 2 else 4
                    (presenter.view as PinAccessFragment).showMessage( presenter.pinState)
                    (presenter.view as PinAccessFragment).activity?.runOnUiThread(ErrorConfirmationUpdater(presenter.view as PinAccessFragment))
                }
            }
            (presenter.view as PinAccessFragment).activity?.runOnUiThread(PinButtonsEnabler(presenter.view as PinAccessFragment, enabledKeyPads, 1))

        }
    }
}
