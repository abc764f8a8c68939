/*
 * Handles the sign-up call result for id 0; any other id does nothing. On a SUCCESS resource with
 * SignUpStatus.Success, it starts device authorization with the same email and password plus the
 * app's device id and observes that call with DeviceAuthHandler. EmailAlreadyExistFailure shows
 * its own message, and every other outcome shows the generic failure message.
 */
package app.signup


import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.gwt.rpc.client.auth.signup.SignUpResult
import com.pelnenex.gwt.rpc.client.auth.signup.SignUpStatus

import java.io.Serializable

import app.resource.Resource
import app.resource.AuthorizeDeviceState
import app.resource.CallLiveData
import app.helpers.MainApplication
import app.transition.FunctionObserver
import device.auth.DeviceAuthorizer

/**
 * The id decides what target, firstArg and secondArg hold. For 0 (the only one built) they are
 * the fragment, email and password.
 */
class SignupResultHandler(
    val target: Any?,
    val firstArg: Serializable?,
    val secondArg: Any?,
    val id: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (this.id) {
            0 -> {
                val fragment = this.target as SignUpPasswordFragment
                val email = this.firstArg as String
                val password = this.secondArg as String
                val it = value as Resource<SignUpResult>?
                if (it?.status == AuthorizeDeviceState.SUCCESS) {
                    // Null data gives a null status, which falls to the generic failure branch.
                    val signUpStatus = it?.data?.status
                    when (signUpStatus) {
                        SignUpStatus.Success -> {
                            val viewModel = fragment.viewModel
                            val deviceId = MainApplication.instance.deviceId
                            val call = (viewModel.authRepository as DeviceAuthorizer)
                                .authorizeDevice(email, password, deviceId)
                            val liveData = CallLiveData(call)
                            // Observing with the view lifecycle removes the observer once the
                            // fragment's view is destroyed, so a late result is not delivered to a
                            // dead view.
                            val viewLifecycleOwner = fragment.viewLifecycleOwner
                            // Id 3 lands in DeviceAuthHandler's authorization branch; ids 0 to 2
                            // would cast the value as text or a view instead.
                            val handler = DeviceAuthHandler(fragment, 3)
                            liveData.observe(viewLifecycleOwner, FunctionObserver(18, handler))
                        }
                        SignUpStatus.EmailAlreadyExistFailure -> {
                            fragment.showMessageDialog(R.string.signup_email_used)
                        }
                        else -> {
                            fragment.showMessageDialog(R.string.signup_general_failure)
                        }
                    }
                } else {
                    fragment.showMessageDialog(R.string.signup_general_failure)
                }
                return Unit
            }
            else -> return Unit
        }
    }
}
