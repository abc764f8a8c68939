/*
 * Handles the buttons of the suggestion and already-used dialogs, with the mode given at
 * construction choosing the action.
 */
package data

import android.content.DialogInterface
import android.view.View
import app.backpress.LoginProcessNavigator

/**
 * Signup Email Fragment Click Listeners
 */
class EmailSignupClickListener(private val fragment: SignupEmailFragment, private val mode: Int): View.OnClickListener,
    DialogInterface.OnClickListener {

    companion object {
        /**
         * Mode 0 is the keep-suggestion button; any mode other than 0 or 1 falls through to the
         * sign-in branch.
         */
        const val DEFAULT_VALUE = 0
        const val SIGNUP_EXISTING_EMAIL_NO = 1
        const val SIGNUP_EXISTING_EMAIL_YES = 2
    }

    /** A dialog button gives the same answer as a click. */
    override fun onClick(dialog: DialogInterface?, which: Int) = onClick(null as View?)

    override fun onClick(v: View?) {
        when (mode) {
            DEFAULT_VALUE -> {
                fragment.checkEmailAvailability() // Keep Suggested Email
            }
            SIGNUP_EXISTING_EMAIL_NO -> {
                // Clearing the input makes the text watcher mark the pattern wrong and disable the
                // forward button.
                fragment.binding!!.input.setText("")
            }
            else -> { // SIGNUP_EXISTING_EMAIL_YES
                with(fragment.fragmentStepActions.navigator as LoginProcessNavigator) {
                    this.goToSignin(2)
                }
            }
        }
    }

}
