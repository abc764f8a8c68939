/*
 * Acts as a single callback whose behaviour is fixed by the index given at construction. Index 0
 * tracks a logout request and asks for confirmation. Index 1 reacts to a LoginStatus by its
 * oneStatus string, switching the progress and error views, showing dialogs, navigating or asking
 * the view model for further checks. Any other index reads the argument as a BaseAction and sends
 * login analytics. All work goes through the fragment's tracker, binding, view model,
 * dialogsRepository cast to DialogController and navigator cast to LoginProcessNavigator. Dialog
 * buttons hand off to LogoutAction with a code per case: 0 logout, 1 invalid session, 2 bad deep
 * link, 3 lockout.
 */
package app.login

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import com.pelnenex.androlinxo.featurebase.R
import java.io.File
import sentinels.DialogController
import app.backpress.LoginProcessNavigator
import app.launch.CommonHelpers
import app.tracking3.PropertyKeys
import app.text.CommonUtils

class LoginEventHandler(
        val fragment: PinLoginFragment,
        val index: Int) : (Any?) -> Unit {

    operator override fun invoke(p1: Any?) {
        // The index never changes for an instance, so each instance always takes the same branch
        // here, whatever argument arrives.
        when (index) {

            0 -> {
                // The logout event is tracked as soon as the user asks, before confirming. Only
                // the OK button runs LogoutAction with code 0; the cancel button's lambda is
                // empty, so cancelling just closes the dialog.
                fragment.tracker.track(R.array.Logout)
                (fragment.dialogsRepository as DialogController).showMessageDialog(
                                        fragment.getString(R.string.loginprocess_logout_popup_message),
                                        fragment.getString(R.string.loginprocess_logout_popup_title),
                                        (fragment.dialogsRepository as DialogController).createButton(fragment.getString(R.string.ok)) { LogoutAction(fragment, 0).invoke() },
                                        (fragment.dialogsRepository as DialogController).createButton(fragment.getString(R.string.cancel)) { },
                                        null,
                                        null)
            }

            1 -> {
                // A null status is ignored, so the view stays as it was.
                if (p1 == null) {
                    return
                }
                val result = p1 as LoginStatus
                // Strings that match no branch below fall through with no effect.
                when (result.oneStatus) {
                    "LOGOUT_SUCCESS" -> {
                        fragment.setAnalyticsEnabled(false)
                        (fragment.fragmentStepActions.navigator as LoginProcessNavigator).showDialog()
                    }
                    "VALID_SESSION" -> {
                        fragment.setAnalyticsEnabled(true)
                        // The deep link id decides the exit. If it is missing or empty, the
                        // progress is hidden and the login process ends. If it is non-empty, such
                        // as "abc", the session is checked against it through validateUrlSession,
                        // and this step leaves the progress as it is.
                        val fid = fragment.arguments?.getString("fid_from_deeplink", null)
                        if (fid != null) {
                            if (fid.isNotEmpty()) {
                                fragment.viewModel.validateUrlSession(fid)
                            } else {
                                fragment.binding!!.progress.visibility = View.INVISIBLE
                                (fragment.fragmentStepActions.navigator as LoginProcessNavigator).exitLoginProcess()
                            }
                        } else {
                            fragment.binding!!.progress.visibility = View.INVISIBLE
                            (fragment.fragmentStepActions.navigator as LoginProcessNavigator).exitLoginProcess()
                        }
                    }
                    "INVALID_SESSION" -> {
                        // On an invalid session, analytics are turned off and the entered PIN
                        // digits are refreshed from the status. A dialog follows only when
                        // authStatus is non-null.
                        fragment.setAnalyticsEnabled(false)
                        fragment.binding!!.progress.visibility = View.INVISIBLE
                        fragment.onPinDigitsChanged(result)
                        val authStatus = result.authStatus
                        if (authStatus != null) {
                            val context = fragment.context
                            if (context != null) {
                                // The message is looked up by a built resource name: an authStatus
                                // of "expired" looks for the string resource "auth_expired" in
                                // this app's package.
                                @SuppressLint("DiscouragedApi") val authStatusId = context.resources.getIdentifier(
                                        "auth_$authStatus", "string", context.packageName)
                                val message = fragment.getString(authStatusId)
                                (fragment.dialogsRepository as DialogController).showMessageDialog(
                                        message,
                                        null,
                                        (fragment.dialogsRepository as DialogController).createButton(fragment.getString(R.string.close)) { LogoutAction(fragment, 1).invoke() },
                                        null,
                                        null,
                                        null)
                            } else {
                                (fragment.fragmentStepActions.navigator as LoginProcessNavigator).showDialog()
                            }
                        }
                    }

                    "ERROR_PIN" -> {
                        fragment.binding!!.errorText.visibility = View.VISIBLE
                        // The count picks the plural form and also fills its placeholder, so a
                        // value of 2 gives the form for 2 with 2 inserted.
                        fragment.binding!!.errorText.text = fragment.resources.getQuantityString(
                                R.plurals.locked_remaining, result.displayedPinAttempt, result.displayedPinAttempt)
                        fragment.onPinDigitsChanged(result)
                    }

                    "CHECK_PIN" -> {
                        fragment.binding!!.errorText.visibility = View.INVISIBLE
                        fragment.onPinDigitsChanged(result)
                    }

                    "VALID_PIN" -> {
                        // PIN and fingerprint success are handled the same way. The original
                        // status string is passed on so the view model can tell which one it was.
                        fragment.binding!!.progress.visibility = View.VISIBLE
                        fragment.binding!!.errorText.visibility = View.INVISIBLE
                        fragment.viewModel.checkSessionIfNeeded(result.oneStatus)
                    }

                    "VALID_FINGERPRINT" -> {
                        fragment.binding!!.progress.visibility = View.VISIBLE
                        fragment.binding!!.errorText.visibility = View.INVISIBLE
                        fragment.viewModel.checkSessionIfNeeded(result.oneStatus)
                    }

                    "NO_MORE_ATTEMPT" -> {
                        // After the last attempt, the error text is hidden and only the lockout
                        // dialog remains. Its OK button runs LogoutAction with code 3.
                        fragment.binding!!.errorText.visibility = View.INVISIBLE
                        (fragment.dialogsRepository as DialogController).showMessageDialog(
                                        fragment.getString(R.string.locked_attemps_violation_text),
                                        fragment.getString(R.string.locked_attemps_violation_title),
                                        (fragment.dialogsRepository as DialogController).createButton(fragment.getString(R.string.ok)) { LogoutAction(fragment, 3).invoke() },
                                        null,
                                        null,
                                        null)
                    }


                    "URI_DEEP_LINK_VALID" -> {
                        fragment.binding!!.progress.visibility = View.INVISIBLE
                        (fragment.fragmentStepActions.navigator as LoginProcessNavigator).exitLoginProcess()
                    }

                    "URI_DEEP_LINK_INVALID" -> {
                        // When the deep link id cannot be used, a dialog is shown with no title.
                        // Its button runs LogoutAction with code 2.
                        fragment.binding!!.progress.visibility = View.INVISIBLE
                        (fragment.dialogsRepository as DialogController).showMessageDialog(
                                        fragment.getString(R.string.error_cannot_get_fi),
                                        null,
                                        (fragment.dialogsRepository as DialogController).createButton(fragment.getString(R.string.loginprocess_addbank_with_fid_understood)) { LogoutAction(fragment, 2).invoke() },
                                        null,
                                        null,
                                        null)
                    }

                    "UPDATE_CGU" -> {
                        // The terms page opens for a result under request code 901, so its answer
                        // arrives through the fragment's result handling.
                        CommonHelpers.openUrlForResult(
                                901,
                                fragment,
                                fragment.buildConfigWrapper.cguURL(), true)
                    }
                }
            }

            else -> {
                // Any non-null argument is cast to BaseAction. Only LoginResult and EmptyAction
                // have a branch, so other subtypes are ignored.
                when (val action = p1 as BaseAction) {
                    is LoginResult -> {
                        // The biometric flag is true only when the login came from the fingerprint
                        // path.
                        val biometric_auth = "VALID_FINGERPRINT" == action.oneStatus
                        // Rooted when built with test-keys, or when Superuser or an su binary is present
                        val tags = Build.TAGS
                        // The device is assumed rooted at first. The su paths are checked only
                        // when the build tags lack "test-keys" and Superuser.apk is absent. In
                        // that case the result is whether any listed path exists, so a device with
                        // none of them reports false.
                        var isRooted = true
                        if ((tags == null || !tags.contains("test-keys"))
                                && !File("/system/app/Superuser.apk").exists()) {
                            val suPaths = arrayOf("/system/xbin/su", "/system/bin/su", "/sbin/su",
                                    "/data/local/xbin/su", "/data/local/bin/su")
                            isRooted = suPaths.any { File(it).exists() }
                        }
                        // The description key is added only for a non-null status. The other three
                        // keys are always set.
                        fragment.tracker.trackWithOptions(
                                R.array.Login,
                                CommonUtils.copyToBreakMap(
                                        HashMap<String, Any>()
                                                .apply { put(CommonUtils.getString(PropertyKeys.serverSuccessKey), action.isSuccess) }
                                                .apply { if (action.status != null) { put(CommonUtils.getString(PropertyKeys.descriptionKey), action.status) } }
                                                .apply { put(CommonUtils.getString(PropertyKeys.biometricAuthKey), biometric_auth) }
                                                .apply { put(CommonUtils.getString(PropertyKeys.rootedDeviceKey), isRooted) }
                                ))
                    }
                    is EmptyAction -> fragment.tracker.track(R.array.DeviceAuthorized_Login)
                }
            }
        }
    }
}
