/*
 * Fetches the credential update info for a connection and passes it to the callback as redirect
 * info. Failures are logged and shown as an error.
 */
package alertlist

import com.pelnenex.androlinxo.featurebase.ui.notification.list.AlertFragment
import com.pelnenex.domain.connection.Channel
import app.base2.UpdateCredentialRedirectInfo
import logging.AppLogger
import kotlin.coroutines.cancellation.CancellationException

suspend fun AlertPresenter.updateCredentialsRedirect(
    connectionId: Long,
    channel: Channel,
    callback: NotificationsListener
) {
    try {
        val params = getUpdateCredentialInfo(
            connectionId.toString(),
            channel.mode
        )
        // A result of another type reaches the callback as null.
        callback.updateCredentialsRedirect(params as? UpdateCredentialRedirectInfo)
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        AppLogger.logError(t, "updateCredentials redirect")
        (view as AlertFragment).showError(4)
    }
}
