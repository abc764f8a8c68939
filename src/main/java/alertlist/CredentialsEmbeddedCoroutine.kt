/*
 * Fetches the credential update info for a connection and passes it to the callback as embedded
 * info.
 */
package alertlist

import com.pelnenex.domain.connection.Channel
import app.base2.UpdateCredentialEmbeddedInfo

suspend fun AlertPresenter.updateCredentialsEmbedded(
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
        callback.updateCredentialsEmbedded(params as? UpdateCredentialEmbeddedInfo)
    } catch (t: Throwable) {
        // On failure the callback is still called, with null and true.
        callback.updateCredentialsEmbedded(UpdateCredentialEmbeddedInfo(null, true))
    }
}
