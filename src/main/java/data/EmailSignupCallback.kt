/*
 * Routes every event of the signup email screen through one callback whose integer mode picks the
 * job: 0 validates typed text, 1 handles the forward button, 2 loads banned domains into the
 * verificator, and any other value handles the email availability response. The fragment creates
 * one instance per event source and calls invoke with that source's value, so the cast in each
 * branch depends on the caller passing the matching type. Results flow back into the fragment's
 * binding, view model and step actions, ending either in navigation to the password step or in an
 * already-used dialog.
 */
package data

import app.backpress.LoginProcessNavigator
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.signup.password.LoginProcessSignupPasswordKey
import com.pelnenex.gwt.rpc.client.auth.signup.IsEmailAvailableResult
import com.pelnenex.gwt.rpc.client.auth.signup.IsEmailAvailableStatus
import app.ui.DialogButton
import app.ui.DialogHelper
import logging.AppLogger
import app.resource.AuthorizeDeviceState
import app.resource.Resource
import java.util.regex.Pattern

/**
 * Signup Email Fragment Callbacks
 */
class EmailSignupCallback(private val fragment: SignupEmailFragment, private val mode: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> { // EditText
                (value as String).let { origin ->
                    if (fragment.isAdded) {
                        // Writing the trimmed text back fires the text listener again with text
                        // that already equals its origin, so the rewrite happens only once; the
                        // cursor is moved to the end because setText resets it.
                        val email = origin.trim()
                        if (email != origin) {
                            fragment.binding!!.input.setText(email)
                            fragment.binding!!.input.setSelection(email.length)
                        }
                        fragment.setErrorVisible(false)
                        if (Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{1,25})+", 0)
                                        .matcher(email).matches()) {
                            // checkEmailSuggestion reads this stored state when the button is
                            // pressed to decide between showing the error and continuing.
                            fragment.viewModel.emailPatternState = ListenerNotifier.PATTERN_ACCEPTED
                            fragment.binding!!.btForward.isEnabled = true
                        } else {
                            fragment.viewModel.emailPatternState = ListenerNotifier.WRONG_PATTERN
                            fragment.binding!!.btForward.isEnabled = false
                        }
                    }
                }
            }
            1 -> { // Button
                fragment.checkEmailSuggestion()
            }
            2 -> { // Get Banned Domain
                (value!! as List<String>).also {
                    fragment.viewModel.emailVerificator.setBannedDomain(it)
                }
            }
            else -> { // checkEmail -> Resource to Result
                (value as Resource<IsEmailAvailableResult>?)?.let {
                    // Both the transport status and the server result must report success; an
                    // AlreadyUsed result is handled whatever the transport status is.
                    if (it.status == AuthorizeDeviceState.SUCCESS && it.data?.status == IsEmailAvailableStatus.Success) { // OK
                        fragment.tracker.track(R.array.EmailValidation)
                        fragment.logEmailValidation(true)
                        fragment.fragmentStepActions.activityViewModel.email = fragment.binding!!.input.text.toString()
                        fragment.fragmentStepActions.onIncreaseProgressBar()
                        (fragment.fragmentStepActions.navigator as LoginProcessNavigator).navigateTo(LoginProcessSignupPasswordKey(LoginProcessSignupPasswordKey::class.java.name))
                    } else if (it.data?.status == IsEmailAvailableStatus.AlreadyUsed) {
                        fragment.logEmailValidation(false)
                        // The email is stored even though it is taken, before the dialog offers
                        // the no and yes choices.
                        fragment.fragmentStepActions.activityViewModel.email = fragment.binding!!.input.text.toString()
                        DialogHelper.showDialog(fragment.activity, fragment.getString(R.string.loginprocess_signup_email_exists_popup_message),
                                arrayListOf(
                                        DialogButton(fragment.getString(R.string.no), null, EmailSignupClickListener(fragment, EmailSignupClickListener.SIGNUP_EXISTING_EMAIL_NO)),
                                        DialogButton(fragment.getString(R.string.yes), null, EmailSignupClickListener(fragment, EmailSignupClickListener.SIGNUP_EXISTING_EMAIL_YES))))
                    } else { // Error
                        // Any other outcome, including a missing result, only logs the resource
                        // message and leaves the user on this screen.
                        AppLogger.instance.log("SignUpEmailError " + it.message)
                    }
                }
            }
        }
    }
}
