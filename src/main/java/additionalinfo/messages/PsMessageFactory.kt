/*
 * Builds the State2 for the PS case from an optional account, its connection and the UI context.
 * Global, unknown and accounts-list contexts get a STYLE_2 WarningMessage. Account details,
 * summary, home cards and account settings get a STYLE_2 CompleteMessage with one action; other
 * contexts return FailedState.INSTANCE. Unlike the PS_CMC and PS_NONE factories, this one also
 * gives summary and home cards an error action.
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

class PsMessageFactory(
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

            // Three contexts share the ErrorAction, but only when the account exists and has a
            // name. Example: summary with a named account yields an ErrorAction with that
            // account's id; with a null name it gets NoIconSource.
            val actionDetails = if ((additionalInformationUIContext == UiContext.ACCOUNT_DETAILS ||
                    additionalInformationUIContext == UiContext.ADDITIONAL_INFORMATION_SUMMARY ||
                    additionalInformationUIContext == UiContext.ACCOUNTS_ADDITIONAL_INFORMATION_HOME_CARDS)
                && bankAccount?.name != null
            ) {
                ActionCardDetails.ErrorAction(
                    bankAccount.id,
                    additionalInformationTrackingMapper.createConnectionInfo(
                        ActionSource.PS,
                        bankConnection.providerId?.toString(),
                        channelDefinitionMode
                    ),
                )
            } else if (additionalInformationUIContext == UiContext.ACCOUNT_SETTINGS
                && bankAccount?.name != null
            ) {
                // Account settings gets the connection and account names together with PS
                // connection info.
                ActionCardDetails.NamedAction(
                    bankConnection.name,
                    bankAccount.name,
                    additionalInformationTrackingMapper.createConnectionInfo(
                        ActionSource.PS,
                        bankConnection.providerId?.toString(),
                        channelDefinitionMode
                    ),
                )
            } else {
                // Any context not matched above, or any case without a named account, ends here.
                ActionCardDetails.NoIconSource
            }

            val message = when (additionalInformationUIContext) {
                UiContext.ACCOUNT_DETAILS -> {
                    res.getString(R.string.additional_information_ps_account_details_message)
                }

                // Home cards reuse the summary string, so both contexts show the same text and the
                // same kind of action.
                UiContext.ADDITIONAL_INFORMATION_SUMMARY,
                UiContext.ACCOUNTS_ADDITIONAL_INFORMATION_HOME_CARDS -> {
                    res.getString(R.string.additional_information_ps_summary_message)
                }

                UiContext.ACCOUNT_SETTINGS -> {
                    res.getString(R.string.additional_information_ps_accounts_settings_message)
                }

                else -> {
                    // Contexts such as BANK_CONNECTION_SETTINGS return from create here.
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
