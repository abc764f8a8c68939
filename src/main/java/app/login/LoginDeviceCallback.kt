/*
 * Handles the server's answer to a device login and turns it into the view model's status updates.
 * A reply with one of three accepted statuses updates the user session, sessions list, OAuth
 * credentials and user sync, then either asks for the terms update or completes the login through
 * LoginViewModel.onLoginSuccess. Any other reply, or no reply, posts a refused LoginResult and an
 * INVALID_SESSION status. A failure whose cause mentions "Timeout" is logged and also ends in
 * INVALID_SESSION.
 */
package app.login

import app.launch.AppUtils
import app.user.settings.UserSession
import sessions.SessionsRepositoryInterface
import logging.AppLogger
import com.pelnenex.api.v1.core.ApiCallback
import com.pelnenex.api.v1.core.ApiException
import com.pelnenex.data.shared.client.auth.AuthStatus
import com.pelnenex.domain.auth.oauth.OauthCredentials
import com.pelnenex.gwt.rpc.client.auth.LoginDeviceResult

class LoginDeviceCallback(
    private val viewModel: LoginViewModel,
    private val username: String
) : ApiCallback<LoginDeviceResult>() {

    /**
     * The response is nullable. A null response or a null status goes to the else branch like any
     * rejected status.
     */
    override fun onSuccess(response: LoginDeviceResult?) {
        viewModel.dispatcher.resendDrainedRunnables()

        // Both LiveData fields are read once up front, so every branch below posts to the same two
        // objects.
        val loginStatusToken = viewModel.loginStatus
        val registerStatusToken = viewModel.registerStatus

        when (response?.status) {
            AuthStatus.VALID_SESSION,
            AuthStatus.UPDATE_CGU,
            AuthStatus.CREATE_FIRST_CAC -> {

                // Reaching this branch means the status matched a constant, so response is not
                // null here. The elvis only narrows its type for the calls below.
                val result = response ?: return

                (viewModel.userRepository as UserSession).updateFromLoginResult(result)

                (viewModel.sessionsRepositoryInterface as SessionsRepositoryInterface).refresh()

                // The credentials pair the app's device id with the token tokenRepository holds at
                // this point, after the user session was updated above.
                viewModel.oauthRepository.setOauthCredentials(
                    OauthCredentials(
                        AppUtils.getAppInstance().getDeviceId(),
                        viewModel.tokenRepository.getToken()
                    )
                )

                viewModel.brazeWrapper.sync(viewModel.userRepository)

                // The flag is a nullable Boolean, so only an explicit true asks for the terms.
                // False or null completes the login. On the terms path, registerStatus is not set
                // and onLoginSuccess is not called, but the session, sessions and credentials
                // above are already updated.
                if (result.isAskForTermsAndConditions == true) {
                    loginStatusToken.setValue(
                        LoginStatus("", "UPDATE_CGU", -1, result.status)
                    )
                } else {
                    registerStatusToken.setValue(
                        LoginResult(
                            username = username,
                            status = result.status?.name,
                            accessGranted = true
                        )
                    )
                    viewModel.onLoginSuccess()
                }
            }

            else -> {
                // registerStatus is set before loginStatus, so an observer of the refusal sees
                // accessGranted = false first. The status name is null when the response or its
                // status was null.
                registerStatusToken.setValue(
                    LoginResult(
                        username = username,
                        status = response?.status?.name,
                        accessGranted = false
                    )
                )
                loginStatusToken.setValue(
                    LoginStatus("", "INVALID_SESSION", -1, response?.status)
                )
            }
        }
    }

    /**
     * Only a cause whose text contains "Timeout" (case-sensitive) changes the screen. Other
     * failures post no status here beyond what super.onException does.
     */
    override fun onException(ex: ApiException) {
        try {
            super.onException(ex)
            if (ex.cause?.toString()?.contains("Timeout") == true) {
                AppLogger.logger.log(ex, "timeout on LoginDevice")
                viewModel.loginStatus.setValue(
                    LoginStatus(
                        pin = "",
                        status = "INVALID_SESSION"
                    )
                )
            }
        } catch (ex: ApiException) {
        }
    }
}
