/*
 * Builds the CH display state for a connection in a given screen context. Two summary contexts get
 * a bare STYLE_1 warning. Every other context builds a refresh action for the connection with CH
 * tracking info and pairs it with context-specific text. Only the home cards text names the
 * connection, and a context without a string makes createState return FailedState, dropping the
 * action.
 */
package additionalinfo.messages

import android.text.SpannedString

import additionalinfo.model.ActionSource
import additionalinfo.model.AdditionalInfoStyle
import additionalinfo.model.RefreshAction
import additionalinfo.model.UiContext
import app.account.model.BankConnection
import app.dialog.ResourceProvider
import app.util3.TaskRouter

import com.pelnenex.androlinxo.featurebase.R

class ChMessageFactory(
    private val res: ResourceProvider,
    private val additionalInformationTrackingMapper: TaskRouter
) {
    fun createState(
        bankConnection: BankConnection,
        channelDefinitionMode: String,
        additionalInformationUIContext: UiContext
    ): State2 {
        // Warning contexts are matched before the action is built, so no tracking info is created
        // for them.
        return when (additionalInformationUIContext) {
            UiContext.ACCOUNT_DETAILS_HISTORY_TRUE,
            UiContext.HOME_CARDS_SUMMARY -> WarningMessage(AdditionalInfoStyle.STYLE_1)
            else -> {
                // A refresh needs only the connection id plus tracking info; the provider id
                // reaches only the tracking info, passed as null when absent.
                val action = RefreshAction(
                    bankConnection.id,
                    trackingInfo = additionalInformationTrackingMapper.createConnectionInfo(
                        ActionSource.CH,
                        bankConnection.providerId?.toString(),
                        channelDefinitionMode
                    )
                )
                CompleteMessage(
                    style = AdditionalInfoStyle.STYLE_1,
                    message = SpannedString(
                        when (additionalInformationUIContext) {
                            // The connection name fills this string resource's argument; every
                            // other context uses fixed text.
                            UiContext.HOME_CARDS -> res.getString(
                                R.string.additional_information_ch_home_cards_message,
                                bankConnection.name
                            )
                            UiContext.ACCOUNT_DETAILS_HISTORY_FALSE -> res.getString(R.string.additional_information_ch_summary_message)
                            UiContext.ACCOUNT_LIST -> res.getString(R.string.additional_information_ch_accounts_list_message)
                            UiContext.ACCOUNT_DETAILS -> res.getString(R.string.additional_information_ch_account_details_message)
                            UiContext.CONNECTION_LIST -> res.getString(R.string.additional_information_ch_connection_settings_message)
                            UiContext.CONNECTION_DETAILS -> res.getString(R.string.additional_information_ch_accounts_settings_message)
                            else -> return FailedState.INSTANCE
                        }
                    ),
                    action = action
                )
            }
        }
    }
}
