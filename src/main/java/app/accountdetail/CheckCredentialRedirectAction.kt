/*
 * Fetches credential-update info for a connection request and sends the view a redirect or
 * embedded UI model, depending on the result's subtype. Any other subtype sends nothing. Any
 * throwable is logged and swallowed.
 */
package app.accountdetail

import app.base2.UpdateCredentialEmbeddedInfo
import app.base2.UpdateCredentialRedirectInfo
import logging.AppLogger
import app.util.Strings

suspend fun AccountSettingsPresenter.checkCredentialRedirectAction(
    connectionRequestId: String,
    akProvider: String
) {

    try {
        val result = getUpdateCredentialInfo(connectionRequestId, akProvider)

        when (result) {
            is UpdateCredentialRedirectInfo -> {
                // A null channel definition id skips the view update.
                result.channelDefinitionId?.let {
                    view.handleAccountDetailUiModel(SetCredentialRedirect(updateCredentialInfo = result))
                }
            }

            is UpdateCredentialEmbeddedInfo -> {
                // Skipped unless the bundled provider model id is non-null.
                result.credentialDataBundled?.providerModel?.id?.let {
                    view.handleAccountDetailUiModel(SetCredentialEmbedded(updateCredentialInfo = result))
                }
            }
        }
    } catch (e: Throwable) {
        AppLogger.logError(
            e,
            Strings.concatTwo("Error found : ", e.localizedMessage)
        )
    }
}
