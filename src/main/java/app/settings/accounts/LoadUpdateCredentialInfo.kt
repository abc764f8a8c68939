/*
 * Asks the view model's channel resolver for credential-update info for one account. It then
 * passes that info to loadBankConnection with either a redirect state or an embedded state. Each
 * branch does this only when its required identifier is present. Any exception from the lookup or
 * the load is logged and not rethrown.
 */
package app.settings.accounts

import app.base2.UpdateCredentialEmbeddedInfo
import app.base2.UpdateCredentialRedirectInfo
import logging.AppLogger

internal class LoadUpdateCredentialInfo(
    private val viewModel: AccountSettingsViewModel,
    private val accountId: String,
    private val accountName: String
) {
    suspend operator fun invoke() {
        runCatching {
            when (val updateCredentialInfo = viewModel.channelResolver(accountId, accountName)) {
                is UpdateCredentialRedirectInfo -> {
                    // Redirect info is emitted only when it names the channel to redirect to.
                    // Otherwise nothing happens.
                    if (updateCredentialInfo.channelDefinitionId != null) {
                        viewModel.loadBankConnection(ConnectionSettingsState.UPDATE_CREDENTIAL_REDIRECT, updateCredentialInfo)
                    }
                }
                is UpdateCredentialEmbeddedInfo -> {
                    val postCreateAccount = updateCredentialInfo.credentialDataBundled
                    val linkCredentialBr = postCreateAccount?.providerModel
                    // Embedded info counts only when the bundled credential data carries a
                    // provider model with an id. A null bundle, a null provider or a null id skips
                    // the load.
                    if (linkCredentialBr != null && linkCredentialBr.id != null) {
                        viewModel.loadBankConnection(ConnectionSettingsState.UPDATE_CREDENTIAL_EMBEDDED, updateCredentialInfo)
                    }
                }
            }
        }.onFailure {
            AppLogger.error(it, "Error found : ${it.localizedMessage}")
        }
    }
}
