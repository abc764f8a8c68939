/*
 * Turns a bank connection and the screen context it appears in into a State2 for the FAI case.
 * Global, unknown and accounts-list contexts get a bare STYLE_2 WarningMessage. Account details,
 * summary, account settings and connection settings get a STYLE_2 CompleteMessage with a context
 * string and a close action. Any other context yields FailedState.INSTANCE.
 */
package additionalinfo.messages

import android.text.SpannedString
import app.account.model.BankConnection
import app.dialog.ResourceProvider
import app.util3.TaskRouter
import additionalinfo.model.ActionCardDetails
import additionalinfo.model.ActionSource
import additionalinfo.model.AdditionalInfoStyle
import additionalinfo.model.UiContext
import com.pelnenex.androlinxo.featurebase.R

class FaiMessageFactory(
    private val res: ResourceProvider,
    private val additionalInformationTrackingMapper: TaskRouter,
) {

    fun create(
        bankConnection: BankConnection,
        channelDefinitionMode: String,
        additionalInformationUIContext: UiContext,
    ): State2 = when (additionalInformationUIContext) {
        // These three contexts return before any string lookup or mapper call.
        UiContext.GLOBAL_PFM -> WarningMessage(AdditionalInfoStyle.STYLE_2)
        UiContext.UNKNOWN -> WarningMessage(AdditionalInfoStyle.STYLE_2)
        UiContext.ACCOUNTS_LIST -> WarningMessage(AdditionalInfoStyle.STYLE_2)
        else -> {
            // This is built before the message is chosen, so createConnectionInfo runs even for a
            // context that then ends in FailedState. A null providerId is passed on as null.
            val actionDetails = ActionCardDetails.CloseAction(
                additionalInformationTrackingMapper.createConnectionInfo(
                    ActionSource.FAI,
                    bankConnection.providerId?.toString(),
                    channelDefinitionMode
                )
            )

            val message2Style = AdditionalInfoStyle.STYLE_2
            val message = when (additionalInformationUIContext) {
                UiContext.ACCOUNT_DETAILS -> {
                    res.getString(R.string.additional_information_fai_account_details_message)
                }

                UiContext.ADDITIONAL_INFORMATION_SUMMARY -> {
                    res.getString(R.string.additional_information_fai_summary_message)
                }

                UiContext.ACCOUNT_SETTINGS -> {
                    res.getString(R.string.additional_information_fai_accounts_settings_message)
                }

                UiContext.BANK_CONNECTION_SETTINGS -> {
                    res.getString(R.string.additional_information_fai_connection_settings_message)
                }

                else -> {
                    // This returns from create itself and skips the CompleteMessage below;
                    // ACCOUNTS_ADDITIONAL_INFORMATION_HOME_CARDS lands here, for example.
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
