/*
 * Builds the State2 for the PRO case from an optional account, its connection and the UI context.
 * Global and unknown contexts get a STYLE_1 WarningMessage; ACCOUNTS_LIST, unlike in the sibling
 * factories, gets a full message. For the other contexts it picks a style, a primary action, a
 * secondary action and a context string. It then wraps them in a CompleteMessage, or in account
 * settings a MultipleAction with two labelled actions. Contexts without a string, such as
 * BANK_CONNECTION_SETTINGS, return FailedState.INSTANCE.
 */
package additionalinfo.messages

import android.text.Html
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

class ProMessageFactory(
    private val res: ResourceProvider,
    private val additionalInformationTrackingMapper: TaskRouter,
) {

    fun create(
        bankAccount: BankAccount?,
        bankConnection: BankConnection,
        channelDefinitionMode: String,
        additionalInformationUIContext: UiContext,
    ): State2 = when (additionalInformationUIContext) {
        UiContext.GLOBAL_PFM -> WarningMessage(AdditionalInfoStyle.STYLE_1)
        UiContext.UNKNOWN -> WarningMessage(AdditionalInfoStyle.STYLE_1)
        else -> {
            // Only the home-cards context gets STYLE_3; every other context that reaches this
            // point, the MultipleAction case included, uses STYLE_1.
            val message1Style = when (additionalInformationUIContext) {
                UiContext.ACCOUNTS_ADDITIONAL_INFORMATION_HOME_CARDS -> AdditionalInfoStyle.STYLE_3
                else -> AdditionalInfoStyle.STYLE_1
            }

            // A connect action needs both a non-null account and one of these five contexts; a
            // null account, or BANK_CONNECTION_SETTINGS, gives NoIconSource. Example:
            // ACCOUNTS_LIST with an account yields a ConnectAction carrying the PRO connection
            // info, the connection id and the channel mode.
            val primaryActionDetails =
                if (bankAccount == null || additionalInformationUIContext !in listOf(
                        UiContext.ACCOUNTS_LIST,
                        UiContext.ACCOUNT_DETAILS,
                        UiContext.ACCOUNT_SETTINGS,
                        UiContext.ADDITIONAL_INFORMATION_SUMMARY,
                        UiContext.ACCOUNTS_ADDITIONAL_INFORMATION_HOME_CARDS
                    )
                )
                    ActionCardDetails.NoIconSource
                else ActionCardDetails.ConnectAction(
                    additionalInformationTrackingMapper.createConnectionInfo(
                        ActionSource.PRO,
                        bankConnection.providerId?.toString(),
                        channelDefinitionMode
                    ),
                    bankConnection.id,
                    channelDefinitionMode
                )

            // The close action appears only in ACCOUNT_SETTINGS with a non-null account, and is
            // NoIconSource elsewhere. So with a null account, account settings still builds a
            // MultipleAction, but both of its actions are NoIconSource.
            val secondaryActionDetails = if (bankAccount == null ||
                additionalInformationUIContext != UiContext.ACCOUNT_SETTINGS
            ) {
                ActionCardDetails.NoIconSource
            } else {
                ActionCardDetails.CloseAction(
                    additionalInformationTrackingMapper.createConnectionInfo(
                        ActionSource.PRO,
                        bankConnection.providerId?.toString(),
                        channelDefinitionMode
                    )
                )
            }

            val message = when (additionalInformationUIContext) {
                UiContext.ACCOUNTS_LIST -> {
                    res.getString(R.string.additional_information_pro_accounts_list_message)
                }

                UiContext.ACCOUNT_DETAILS -> {
                    res.getString(R.string.additional_information_pro_account_details_message)
                }

                UiContext.ADDITIONAL_INFORMATION_SUMMARY -> {
                    res.getString(R.string.additional_information_pro_summary_message)
                }

                UiContext.ACCOUNTS_ADDITIONAL_INFORMATION_HOME_CARDS -> {
                    // The home-cards string is formatted with the connection name as its argument;
                    // the other strings take none.
                    res.getString(
                        R.string.additional_information_pro_home_cards_message,
                        bankConnection.name
                    )
                }

                UiContext.ACCOUNT_SETTINGS -> {
                    res.getString(R.string.additional_information_pro_accounts_settings_message)
                }

                else -> {
                    // This returns from create before any action label is loaded, so contexts
                    // without a string never reach the wrappers below.
                    return FailedState.INSTANCE
                }
            }

            // Both labels are fetched for every context that has a message, though only the
            // MultipleAction branches use them.
            val primaryActionMessage =
                res.getString(R.string.additional_information_pro_accounts_settings_message_primary_action)
            // FROM_HTML_MODE_LEGACY turns markup in the secondary label into spans, which
            // SpannedString then keeps; the primary label is used as plain text.
            val secondaryActionMessage = Html.fromHtml(
                res.getString(R.string.additional_information_pro_accounts_settings_message_secondary_action),
                Html.FROM_HTML_MODE_LEGACY,
            )

            // Only the five contexts with a message arrive here: four show a single primary
            // action, and ACCOUNT_SETTINGS shows both actions with their labels.
            when (additionalInformationUIContext) {
                UiContext.ACCOUNTS_LIST,
                UiContext.ACCOUNT_DETAILS,
                UiContext.ADDITIONAL_INFORMATION_SUMMARY,
                UiContext.ACCOUNTS_ADDITIONAL_INFORMATION_HOME_CARDS -> {
                    CompleteMessage(
                        message1Style,
                        SpannedString(message),
                        primaryActionDetails,
                    )
                }

                UiContext.ACCOUNT_SETTINGS -> {
                    MultipleAction(
                        message1Style,
                        SpannedString(message),
                        primaryActionDetails,
                        SpannedString(primaryActionMessage),
                        secondaryActionDetails,
                        SpannedString(secondaryActionMessage)
                    )
                }

                else -> {
                    MultipleAction(
                        message1Style,
                        SpannedString(message),
                        primaryActionDetails,
                        SpannedString(primaryActionMessage),
                        secondaryActionDetails,
                        SpannedString(secondaryActionMessage)
                    )
                }
            }
        }
    }
}
