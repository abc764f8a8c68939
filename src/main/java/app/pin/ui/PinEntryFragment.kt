package app.pin.ui

import android.text.TextUtils
import app.events.AuthSuccessEvent
import pin.TooManyRetriesEvent
import app.receiver.DispatchRunnable
import tracking.Tracker2
import stack.Transition2
import com.pelnenex.androlinxo.featurebase.Session
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView
import model2.StringHolder
import org.greenrobot.eventbus.EventBus
import java.util.Stack

/**
 * Drives PIN entry through pinState. enteredPin holds at most four digits, and confirmPinStack
 * keeps the first entry of a new PIN while it is being confirmed.
 */
class PinEntryFragment(view: BaseView) : BasePresenter<BaseView>(view) {
    lateinit var session: Session
    lateinit var confirmPinStack: Stack<String>
    // 0: unlock, 1: check the current PIN, 2 and 4: enter a new PIN, 3 and 5: confirm the new PIN
    @JvmField
    var pinState: Int = 0
    lateinit var pinCallback: Tracker2
    lateinit var enteredPin: Stack<String>
    /**
     * Returns true when a digit was removed or an empty confirmation stepped back to entry, and
     * false only when nothing changed.
     */
    fun deleteLastDigit(): Boolean {
        if (!enteredPin.isEmpty()) {
            enteredPin.pop();
            (view as PinAccessFragment).activity?.runOnUiThread( Transition2(view as PinAccessFragment, enteredPin.size))
            // In confirmation states the keypad stays enabled even at zero digits, so one more
            // delete can step back to entering the new PIN.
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
            if (enteredPin.isEmpty() && (pinState == 3 || pinState == 5)) {
                enteredPin.clear()
                confirmPinStack.clear()
                val i = if(pinState == 3) 2 else 4
                pinState = i
                (view as PinAccessFragment).showMessage(i) // deleting on an empty confirmation goes back to entering a new PIN
                return true
            }
            return false
        }

    }

    fun setState(i : Int){
        pinState = i;
        enteredPin.clear();
        // State 3 keeps confirmPinStack so a PIN already entered can still be confirmed.
        if (i != 3) {
            confirmPinStack.clear()
        }
        (view as PinAccessFragment).setKeypadEnabled(false);
        (view as PinAccessFragment).showMessage(i)
    }
    fun addDigit(digit: String) {
        // Digits past the fourth are ignored.
        if (enteredPin.size >= 4) {
            return
        }
        enteredPin.push(digit);

        (view as PinAccessFragment).setKeypadEnabled(true)
        (view as PinAccessFragment).activity?.runOnUiThread(Transition2(view as PinAccessFragment, enteredPin.size))
        // The fourth digit hands the next step to a new thread rather than running it on the UI
        // thread.
        if (enteredPin.size >= 4) {
            (view as PinAccessFragment).activity?.runOnUiThread(PinButtonsEnabler(view as PinAccessFragment, true, 1))
            Thread(DispatchRunnable(this, 9)).start()
        }
    }
    companion object{
        @JvmStatic
        fun submitPin(obj: PinEntryFragment) {
            var enteredPinConcat = ""
            // Stays false unless the unlock in state 0 succeeds, and is passed to the enabler that
            // runs after every branch.
            var enabledKeyPads = false
            (obj.view as PinAccessFragment).setKeypadEnabled(false)
            // The branch is chosen from this snapshot, so a branch that changes obj.pinState never
            // falls into a later branch.
            val pinState = obj.pinState
            val enteredPin = obj.enteredPin;
            if (pinState == 0) {
                enteredPinConcat = TextUtils.join("", enteredPin)
                if (obj.session.checkPin(enteredPinConcat)) {
                    (obj.view as PinAccessFragment).activity?.runOnUiThread(PinButtonsEnabler(obj.view as PinAccessFragment, false, 2))
                    enteredPin.clear();
                    obj.session.setPinTries(0)
                    obj.session.setFingerprintAttempts(0)
                    EventBus.getDefault().post(AuthSuccessEvent())
                    enabledKeyPads = true
                } else {
                    enteredPin.clear()
                    obj.session.setPinTries(obj.session.pinTries + 1)
                    (obj.view as PinAccessFragment).showRemainingAttempts()
                    // Each failure counts once. After two misses, a third wrong PIN makes the
                    // count 3 and posts PinLockedEvent instead of prompting again.
                    if (obj.session.pinTries >= 3) {
                        EventBus.getDefault().post(TooManyRetriesEvent())
                    } else {
                        (obj.view as PinAccessFragment).showMessage(obj.pinState)
                    }
                }
            } else if (pinState == 1) {
                val esc = TextUtils.join("", enteredPin)
                val result = obj.session.checkPin(esc)
                enteredPin.clear()
                if (result) {
                    obj.session.setPinTries(0)
                    obj.session.setFingerprintAttempts(0)
                    obj.pinState = 4
                    (obj.view as PinAccessFragment).showMessage(4)
                } else {
                    enteredPin.clear()
                    obj.session.setPinTries(obj.session.pinTries + 1)
                    (obj.view as PinAccessFragment).showRemainingAttempts()
                    if (obj.session.pinTries >= 3) {
                        EventBus.getDefault().post(TooManyRetriesEvent())
                    } else {
                        (obj.view as PinAccessFragment).showMessage(obj.pinState)
                    }
                }
            } else if (pinState == 2 || pinState == 4) {
                // A copy is kept because enteredPin is cleared on the next line.
                obj.confirmPinStack = enteredPin.clone()  as Stack<String>
                enteredPin.clear()
                obj.pinState =  if(pinState == 2)  3 else 5
                (obj.view as PinAccessFragment).showMessage( obj.pinState)
                (obj.view as PinAccessFragment).setKeypadEnabled(true)
            } else if (pinState == 3 || pinState == 5) {
                // enteredPin is not cleared in this branch, so the PIN saved or posted below still
                // holds the confirmed digits.
                if (TextUtils.join("", enteredPin) == TextUtils.join("", obj.confirmPinStack)) {
                    (obj.view as PinAccessFragment).activity?.runOnUiThread(PinButtonsEnabler(obj.view as PinAccessFragment, false, 2))
                    (obj.view as PinAccessFragment).trackScreenDisplayed(!obj.session.pinRepository.hasPin())
                    if ((obj.view as PinAccessFragment).isPinVisible) {
                        obj.session.pinRepository.setPin(TextUtils.join("", obj.enteredPin))
                    } else {
                        val pinHolder = StringHolder()
                        pinHolder.value = TextUtils.join("", obj.enteredPin)
                        EventBus.getDefault().post(pinHolder)
                    }
                    (obj.view as PinAccessFragment).activity?.setResult(6040)
                    (obj.view as PinAccessFragment).activity?.finish()
                } else {
                    // On a mismatch both stacks are emptied and the state returns to 2 or 4, so
                    // the new PIN is entered again from scratch.
                    enteredPin.clear()
                    obj.confirmPinStack.clear()
                    obj.pinState = if(obj.pinState == 3) 2 else 4
                    (obj.view as PinAccessFragment).showMessage( obj.pinState)
                    (obj.view as PinAccessFragment).activity?.runOnUiThread(ErrorConfirmationUpdater(obj.view as PinAccessFragment))
                }
            }
            (obj.view as PinAccessFragment).activity?.runOnUiThread(PinButtonsEnabler(obj.view as PinAccessFragment, enabledKeyPads, 1))

        }
    }
}
