package app.settings.accounts

import app.base2.UpdateCredentialEmbeddedInfo
import app.base2.UpdateCredentialRedirectInfo
import logging.AppLogger

internal class LoadUpdateCredentialInfo(
    private val viewModel: AccountSettingsViewModel,
    private val accountId: String,
    private val accountName: String
) {
    /**
     * Failures here are only logged. No state is emitted, unlike the rename and reopen paths.
     */
    suspend operator fun invoke() {
        runCatching {
            when (val updateCredentialInfo = viewModel.getUpdateCredentialInfo.getUpdateCredentialInfo(accountId, accountName)) {
                is UpdateCredentialRedirectInfo -> {
                    val postCreateAccount = updateCredentialInfo.credentialData
                    // Redirect info is emitted only when credentialData is non-null. Otherwise
                    // nothing happens.
                    if (postCreateAccount != null) {
                        viewModel.loadBankConnection(Transition2.UPDATE_CREDENTIAL_REDIRECT, updateCredentialInfo)
                    }
                }
                is UpdateCredentialEmbeddedInfo -> {
                    val postCreateAccount = updateCredentialInfo.credentialData
                    val linkCredentialBr = postCreateAccount?.providerModel
                    // Embedded info needs a providerModel with a non-null id before it is emitted.
                    if (linkCredentialBr != null && linkCredentialBr.id != null) {
                        viewModel.loadBankConnection(Transition2.UPDATE_CREDENTIAL_EMBEDDED, updateCredentialInfo)
                    }
                }
            }
        }.onFailure {
            AppLogger.error(it, "Error found : ${it.localizedMessage}")
        }
    }
}
