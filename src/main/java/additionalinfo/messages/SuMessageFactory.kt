/*
 * Builds the State2 for the SU case from a bank connection and the UI context; no account is
 * involved. Global, unknown and accounts-list contexts get a STYLE_2 WarningMessage. Account
 * details, summary, account settings and connection settings get a STYLE_2 CompleteMessage. Only
 * summary gets a close action; the other contexts get a refresh action for the connection. Any
 * other context yields FailedState.INSTANCE.
 */
package additionalinfo.messages

import android.text.SpannedString
import app.account.model.BankConnection
import app.dialog.ResourceProvider
import app.util3.TaskRouter
import additionalinfo.model.ActionCardDetails
import additionalinfo.model.RefreshAction
import additionalinfo.model.ActionSource
import additionalinfo.model.AdditionalInfoStyle
import additionalinfo.model.UiContext
import com.pelnenex.androlinxo.featurebase.R

class SuMessageFactory(
    private val res: ResourceProvider,
    private val additionalInformationTrackingMapper: TaskRouter,
) {

    fun create(
        bankConnection: BankConnection,
        channelDefinitionMode: String,
        additionalInformationUIContext: UiContext,
    ): State2 = when (additionalInformationUIContext) {
        UiContext.GLOBAL_PFM -> WarningMessage(AdditionalInfoStyle.STYLE_2)
        UiContext.UNKNOWN -> WarningMessage(AdditionalInfoStyle.STYLE_2)
        UiContext.ACCOUNTS_LIST -> WarningMessage(AdditionalInfoStyle.STYLE_2)
        else -> {
            // Only the summary context gets a close action, and its connection info is built with
            // ActionSource.FAI rather than SU.
            val actionDetails = if (additionalInformationUIContext == UiContext.ADDITIONAL_INFORMATION_SUMMARY) {
                ActionCardDetails.CloseAction(
                    additionalInformationTrackingMapper.createConnectionInfo(
                        ActionSource.FAI,
                        bankConnection.providerId?.toString(),
                        channelDefinitionMode
                    )
                )
            } else {
                // Every other context, including connection settings, gets a refresh action
                // carrying the connection to synchronize.
                RefreshAction(
                    bankConnection.id,
                    additionalInformationTrackingMapper.createConnectionInfo(
                        ActionSource.SU,
                        bankConnection.providerId?.toString(),
                        channelDefinitionMode
                    )
                )
            }
            val message2Style = AdditionalInfoStyle.STYLE_2

            // The action is already built by this point, so the mapper has run even for a context
            // that ends in the else branch below.
            val message = when (additionalInformationUIContext) {
                UiContext.ACCOUNT_DETAILS -> {
                    res.getString(R.string.additional_information_su_account_details_message)
                }

                UiContext.ADDITIONAL_INFORMATION_SUMMARY -> {
                    res.getString(R.string.additional_information_su_summary_message)
                }

                UiContext.ACCOUNT_SETTINGS -> {
                    res.getString(R.string.additional_information_su_accounts_settings_message)
                }

                // Connection settings is one of only two factories here with a string for this
                // context, the FAI factory being the other.
                UiContext.BANK_CONNECTION_SETTINGS -> {
                    res.getString(R.string.additional_information_su_connection_settings_message)
                }

                else -> {
                    // Home cards return from create here, so the RefreshAction built above for
                    // that context is never shown.
                    return FailedState.INSTANCE
                }
            }

            CompleteMessage(
                message2Style,
                SpannedString(message),
                actionDetails,
            )
        }
    }
}
