/*
 * Builds the State2 for the PS_NONE case from an optional account, its connection and the UI
 * context. Global, unknown and accounts-list contexts get a STYLE_2 WarningMessage. Account
 * details, summary and account settings get a STYLE_2 CompleteMessage with a context string and at
 * most one action. Any other context returns FailedState.INSTANCE.
 */
package additionalinfo.messages

import android.text.SpannedString
import app.account.model.BankAccount
import app.account.model.BankConnection
import app.dialog.ResourceProvider
import app.util3.TaskRouter
import additionalinfo.model.ActionCardDetails
import additionalinfo.model.ActionSource
import additionalinfo.model.AdditionalInfoStyle
import additionalinfo.model.UiContext
import com.pelnenex.androlinxo.featurebase.R

class PsNoneMessageFactory(
    private val res: ResourceProvider,
    private val additionalInformationTrackingMapper: TaskRouter,
) {

    fun create(
        bankAccount: BankAccount?,
        bankConnection: BankConnection,
        channelDefinitionMode: String,
        additionalInformationUIContext: UiContext,
    ): State2 = when (additionalInformationUIContext) {
        UiContext.GLOBAL_PFM -> WarningMessage(AdditionalInfoStyle.STYLE_2)
        UiContext.UNKNOWN -> WarningMessage(AdditionalInfoStyle.STYLE_2)
        UiContext.ACCOUNTS_LIST -> WarningMessage(AdditionalInfoStyle.STYLE_2)
        else -> {
            val message2Style = AdditionalInfoStyle.STYLE_2

            // An error action on account details and a named action on account settings both
            // require an account whose name is non-null. The check also lets bankAccount be used
            // below without a null check.
            val actionDetails = if (additionalInformationUIContext == UiContext.ACCOUNT_DETAILS
                && bankAccount?.name != null
            ) {
                ActionCardDetails.ErrorAction(
                    bankAccount.id,
                    additionalInformationTrackingMapper.createConnectionInfo(
                        ActionSource.PS_NONE,
                        bankConnection.providerId?.toString(),
                        channelDefinitionMode
                    ),
                )
            } else if (additionalInformationUIContext == UiContext.ACCOUNT_SETTINGS
                && bankAccount?.name != null
            ) {
                // This action pairs the connection name with the account name and tags the
                // connection info with PS_NONE.
                ActionCardDetails.NamedAction(
                    bankConnection.name,
                    bankAccount.name,
                    additionalInformationTrackingMapper.createConnectionInfo(
                        ActionSource.PS_NONE,
                        bankConnection.providerId?.toString(),
                        channelDefinitionMode
                    ),
                )
            } else {
                // Summary always gets NoIconSource here, as does any case with no account or an
                // unnamed one.
                ActionCardDetails.NoIconSource
            }

            val message = when (additionalInformationUIContext) {
                UiContext.ACCOUNT_DETAILS -> {
                    res.getString(R.string.additional_information_psnone_account_details_message)
                }

                UiContext.ADDITIONAL_INFORMATION_SUMMARY -> {
                    res.getString(R.string.additional_information_psnone_summary_message)
                }

                UiContext.ACCOUNT_SETTINGS -> {
                    res.getString(R.string.additional_information_psnone_accounts_settings_message)
                }

                else -> {
                    // This returns from create for home cards or connection settings, for example,
                    // so no CompleteMessage is built.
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
