/*
 * Builds the State2 for the PS_CMC case from an optional account, its connection and the UI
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

class PsCmcMessageFactory(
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

            // Both action branches need an account with a non-null name, and that check also lets
            // bankAccount be read without a further null check. A null account or a null name
            // falls through to NoIconSource.
            val actionDetails = if (additionalInformationUIContext == UiContext.ACCOUNT_DETAILS
                && bankAccount?.name != null
            ) {
                // The error action points at the account by id and carries PS_CMC connection info.
                ActionCardDetails.ErrorAction(
                    bankAccount.id,
                    additionalInformationTrackingMapper.createConnectionInfo(
                        ActionSource.PS_CMC,
                        bankConnection.providerId?.toString(),
                        channelDefinitionMode
                    ),
                )
            } else if (additionalInformationUIContext == UiContext.ACCOUNT_SETTINGS
                && bankAccount?.name != null
            ) {
                // This action carries the connection name and the account name alongside the
                // PS_CMC connection info.
                ActionCardDetails.NamedAction(
                    bankConnection.name,
                    bankAccount.name,
                    additionalInformationTrackingMapper.createConnectionInfo(
                        ActionSource.PS_CMC,
                        bankConnection.providerId?.toString(),
                        channelDefinitionMode
                    ),
                )
            } else {
                // The summary context always lands here, since neither branch above covers it.
                ActionCardDetails.NoIconSource
            }


            val message = when (additionalInformationUIContext) {
                UiContext.ACCOUNT_DETAILS -> {
                    res.getString(R.string.additional_information_pscmc_account_details_message)
                }

                UiContext.ADDITIONAL_INFORMATION_SUMMARY -> {
                    res.getString(R.string.additional_information_pscmc_summary_message)
                }

                UiContext.ACCOUNT_SETTINGS -> {
                    res.getString(R.string.additional_information_pscmc_accounts_settings_message)
                }

                else -> {
                    // This returns from create for contexts such as BANK_CONNECTION_SETTINGS or
                    // home cards, after the action above has already been built.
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
