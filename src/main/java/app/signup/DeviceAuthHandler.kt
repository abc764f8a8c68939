/*
 * Routes fragment callbacks by id: 0 reacts to a password text change, 1 and 2 to view clicks, and
 * any other id handles the result of a device authorization call. On a SUCCESS resource whose
 * status is Success or DeviceAlreadyAuthorized, it saves the token, updates the user, sets OAuth
 * credentials, syncs the user and stores the authorization time. Unless terms must still be
 * accepted, it then marks the session logged in and announces it. Every accepted result advances
 * the progress bar and navigates to PIN creation; any other outcome shows an error dialog.
 */
package app.signup

import android.content.Intent
import android.view.View
import app.auth.toMessage
import com.pelnenex.androlinxo.featurebase.ui.demo.help.HelpActivity
import app.helpers.MainApplication
import app.ui.DialogButton
import app.ui.DialogHelper
import app.user.settings.UserSession
import app.resource.AuthorizeDeviceState
import app.resource.Resource
import app.tracking3.TrackerManager
import app.backpress.LoginProcessNavigator
import compat.ColorResolver
import observers.SharedPreferencesStore
import app.event.LoginSuccessEvent
import device.auth.DeviceAuthorizer
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.pin.create.LoginProcessPinCreateKey
import com.pelnenex.data.shared.client.auth.AuthStatus
import com.pelnenex.domain.auth.oauth.OauthCredentials
import com.pelnenex.gwt.rpc.client.auth.AuthorizeDeviceResult
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class DeviceAuthHandler(
    val owner: SignUpPasswordFragment,
    val id: Int
) : (Any?) -> Any? {

    /**
     * The cast of value must match the id, or a ClassCastException is thrown; id 0 ignores the
     * text and simply re-runs password validation.
     */
    override fun invoke(value: Any?): Any? {
        val fragment = this.owner
        when (this.id) {
            0 -> {
                val it = value as String
                fragment.validatePassword()
                return Unit
            }
            1 -> {
                val it = value as View
                fragment.onSubmit()
                return Unit
            }
            2 -> {
                val it = value as View
                fragment.onAcceptCguChanged()
                return Unit
            }
            else -> {
                // A null resource, or any status other than SUCCESS, skips this branch and falls
                // through to the generic failure at the end.
                val it = value as Resource<AuthorizeDeviceResult>?
                if (it?.status == AuthorizeDeviceState.SUCCESS) {
                    val result = it?.data
                    val status = result?.status
                    // Only Success and DeviceAlreadyAuthorized count as authorized; any other
                    // status, including null data, shows the error dialog and stops here.
                    if (status != AuthStatus.Success && status != AuthStatus.DeviceAlreadyAuthorized) {
                        fragment.trackAuthorization(false, status)
                        // A null status leaves the dialog with no message text.
                        val translatedAuthStatusForMessage: String? =
                            if (status != null) {
                                status.toMessage()
                            } else null
                        // The OK button carries no click action of its own.
                        val dialogButtons = ArrayList<DialogButton>()
                        dialogButtons.add(
                            DialogButton(
                                fragment.getString(R.string.ok),
                                null,
                                null
                            )
                        )
                        // For example, DeviceAlreadyInUse yields two buttons, OK and Help, where
                        // Help opens HelpActivity.
                        if (status == AuthStatus.DeviceAlreadyInUse) {
                            dialogButtons.add(
                                DialogButton(
                                    fragment.getString(R.string.help),
                                    null,
                                    { _, _ -> fragment.startActivity(Intent(fragment.requireContext(), HelpActivity::class.java)) }
                                )
                            )
                        }
                        DialogHelper.showDialog(
                            fragment.activity,
                            ColorResolver.getDrawable(
                                fragment.requireContext(),
                                R.drawable.ic_warning
                            ),
                            false,
                            fragment.getString(R.string.error),
                            translatedAuthStatusForMessage,
                            dialogButtons
                        )
                        return Unit
                    }
                    (fragment.tracker as TrackerManager).trackEvent(R.array.SignupComplete)
                    fragment.context
                    val viewModel = fragment.viewModel
                    // The result cannot be null here, since a null result has a null status and
                    // already returned through the error branch.
                    if (result != null) {
                        val token = result.token
                        // A null token is stored as an empty string, and the save must come first
                        // because the credentials below read the token back from the repository.
                        viewModel.tokenRepository.saveToken(token ?: "")
                        viewModel.userRepository.onDeviceAuthorized(result)
                        val client = viewModel.oauthRepository
                        val deviceId = MainApplication.instance.deviceId
                        val oauthToken = viewModel.tokenRepository.getToken()
                        client.setOauthCredentials(OauthCredentials(deviceId, oauthToken))
                        viewModel.brazeWrapper.syncUser(viewModel.userRepository)
                        // The authorization time is stored as epoch milliseconds under
                        // lastAuthorizeDeviceDate.
                        val authorizer = viewModel.authRepository as DeviceAuthorizer
                        (authorizer.preferencesHolder as SharedPreferencesStore).put(
                            "lastAuthorizeDeviceDate",
                            System.currentTimeMillis()
                        )
                        // When the server asks for terms acceptance, the logged-in state, the
                        // broadcasts and the event are skipped, but navigation to PIN creation
                        // still happens.
                        if (!result.isAskForTermsAndConditions) {
                            val authState = (viewModel.authRepository as DeviceAuthorizer).authState
                            // postValue delivers to LiveData observers on the main thread later,
                            // while onNext pushes to the subject's subscribers right away.
                            authState.loggedIn.postValue(true)
                            authState.subject.value.onNext(true)
                            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(MainApplication.instance)
                                .sendBroadcast(Intent("ACTION_SUCCESSFUL_REGISTER_POLLING"))
                            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(MainApplication.instance).sendBroadcast(Intent("ACTION_SUCCESSFUL_LOGIN"))
                            EventBus.getDefault().post(LoginSuccessEvent())
                        }
                    }
                    // Success is tracked with the actual status, so DeviceAlreadyAuthorized is
                    // recorded as distinct from Success.
                    fragment.trackAuthorization(true, status)
                    fragment.fragmentStepActions.onIncreaseProgressBar()
                    val navigator = fragment.fragmentStepActions.navigator as LoginProcessNavigator
                    navigator.navigateTo(
                        LoginProcessPinCreateKey().apply {
                            createFrom = 1
                        }
                    )
                    return Unit
                }
                // A failed or null resource is tracked with whatever status its data carries,
                // which may be null.
                fragment.trackAuthorization(false, it?.data?.status)
                fragment.showMessageDialog(R.string.signup_general_failure)
                return Unit
            }
        }
    }
}
