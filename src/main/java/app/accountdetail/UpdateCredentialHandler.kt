/*
 * Asks the presenter's credential resolver for update info on one user and credential, then turns
 * it into a UI model for the settings screen. Redirect results are sent only when error-free, and
 * embedded ones only when their bundled provider has an id. Any other result is dropped, and
 * failures are logged rather than rethrown.
 */
package app.accountdetail

import app.base2.UpdateCredentialEmbeddedInfo
import app.base2.UpdateCredentialRedirectInfo
import logging.AppLogger
import com.pelnenex.androlinxo.featurebase.ui.settings.account.AccountSettingsActivity

public class UpdateCredentialHandler(@PublishedApi internal val presenter: AccountSettingsPresenter, @PublishedApi internal val userId: String, @PublishedApi internal val credentialId: String) {
    suspend fun invoke() {
        try {
            val updateCredentialInfoSessionApi = presenter.getUpdateCredentialInfo(userId, credentialId)
            // Redirect info reaches the screen only when it carries no error, and handling always
            // stops here.
            if (updateCredentialInfoSessionApi is UpdateCredentialRedirectInfo) {
                if (!updateCredentialInfoSessionApi.error) {
                    (presenter.view as AccountSettingsActivity).handleAccountDetailUiModel(UpdateCredentialRedirect(updateCredentialInfoSessionApi))
                }
                return
            }
            if (updateCredentialInfoSessionApi is UpdateCredentialEmbeddedInfo) {
                val bundledBankAccount = updateCredentialInfoSessionApi.credentialDataBundled
                // A null bundle, a null provider model or a null id each skip the update, and
                // nothing is shown.
                if (bundledBankAccount?.providerModel?.id != null) {
                    (presenter.view as AccountSettingsActivity).handleAccountDetailUiModel(UpdateCredentialEmbedded(updateCredentialInfoSessionApi))
                }
            }
        } catch (error: Throwable) {
            // Any throw ends here as a log line, whether from the resolver or the view call.
            AppLogger.logger.error(error, "Error found : ${error.localizedMessage}")
        }
    }
}
