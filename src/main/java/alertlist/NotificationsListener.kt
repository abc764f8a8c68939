package alertlist

import app.base2.UpdateCredentialEmbeddedInfo
import app.base2.UpdateCredentialRedirectInfo

/**
 * The screen that hosts the alert list: it shows the number of recent notifications and opens
 * the credential update of an account that needs one.
 */
interface NotificationsListener {

    fun setRecentNotificationNumber(notificationNumber: Int?)

    fun updateCredentialsRedirect(updateCredentialInfo: UpdateCredentialRedirectInfo?)

    fun updateCredentialsEmbedded(updateCredentialEmbeddedInfo: UpdateCredentialEmbeddedInfo?)
}
