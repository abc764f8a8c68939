/*
 * Turns a button click or a device deauthorization result on the slideshow fragment into the
 * matching login-process action. The two click codes each log a tracking event, record the choice
 * through trackSignChoice and then move on through the fragment's navigator, cast to
 * LoginProcessNavigator. Code 0 only shows an informational one-button dialog, and only when the
 * result data reports success.
 */
package app.collections2

import app.backpress.LoginProcessNavigator
import app.resource.Resource
import app.tracking3.TrackerManager
import app.ui.DialogButton
import app.ui.DialogHelper
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.signup.email.LoginProcessSignupEmailKey
import com.pelnenex.gwt.rpc.client.auth.DeAuthorizeDeviceNotLoggedInResult

// callbackMethodCode: 0 handles the device deauthorization result, 1 the sign-up click, any other the sign-in click
class LoginProcessCallback(val fragment: SlideshowFragment, val callbackMethodCode: Int) : (Any?) -> Unit
{
    override fun invoke(p1: Any?)
    {
        when (callbackMethodCode) {
            1 -> {
                (fragment.tracker as TrackerManager).track(R.array.SignupStart)
                // Sign-up records choice 0, and the sign-in branch below records 1.
                fragment.trackSignChoice(0)
                navigateToSignUpEmailFragment()
            }

            0 -> {
                // An unchecked cast: a null payload skips the branch, and no dialog is shown.
                val resource = p1 as Resource<DeAuthorizeDeviceNotLoggedInResult>?
                if (resource != null) {
                    val result = resource.data
                    // isSuccess is compared with true, so a null value counts the same as false
                    // and shows nothing.
                    if (result != null && result.isSuccess == true) {
                        DialogHelper.showDialog(fragment.activity, null, false,
                                fragment.getString(R.string.loginprocess_logout_popup_title),
                                fragment.getString(R.string.loginprocess_slideshow_deconnection),
                                list = arrayListOf(DialogButton(fragment.getString(R.string.loginprocess_slideshow_understood), null, null)))
                    }
                }
            }

            else -> {
                (fragment.tracker as TrackerManager).track(R.array.SignInStart)
                fragment.trackSignChoice(1)
                navigateToSignInEmailFragment()
            }
        }
    }

    private fun navigateToSignUpEmailFragment() {
        val loginProcesNavigator = fragment.fragmentStepActions.navigator as LoginProcessNavigator
        loginProcesNavigator.navigateTo(LoginProcessSignupEmailKey(LoginProcessSignupEmailKey::class.java.name))
        // The update goes through a weak reference, so it is skipped when the activity is no
        // longer held.
        loginProcesNavigator.activityWeakReference.get()?.updateMaxValue(600)
    }

    private fun navigateToSignInEmailFragment() {
        val loginProcessNavigator = fragment.fragmentStepActions.navigator as LoginProcessNavigator
        // Unlike sign-up, sign-in navigation is left entirely to the navigator's own method.
        loginProcessNavigator.goToSignin(1)
    }
}
