/*
 * Builds the UAR display state for a connection in a given screen context, mirroring the CH
 * factory with UAR tracking. Two summary contexts give a bare STYLE_1 warning. The others build a
 * refresh action carrying UAR tracking info and pair it with text chosen by context. A context
 * without text returns FailedState, dropping the action already built.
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

class UarMessageFactory(
    private val res: ResourceProvider,
    private val additionalInformationTrackingMapper: TaskRouter
) {
    fun createState(
        bankConnection: BankConnection,
        channelDefinitionMode: String,
        additionalInformationUIContext: UiContext
    ): State2 {

        // Tested first, so warning contexts never reach createConnectionInfo.
        return when (additionalInformationUIContext) {
            UiContext.ACCOUNT_DETAILS_HISTORY_TRUE,
            UiContext.HOME_CARDS_SUMMARY -> WarningMessage(AdditionalInfoStyle.STYLE_1)
            else -> {
                // Only the connection id and tracking info are needed; the provider id and channel
                // mode are used solely for tracking.
                val action = RefreshAction(
                    bankConnection.id,
                    trackingInfo = additionalInformationTrackingMapper.createConnectionInfo(
                        ActionSource.UAR,
                        bankConnection.providerId?.toString(),
                        channelDefinitionMode
                    )
                )
                // STYLE_1 is used for both the warning and the full message, so the look stays the
                // same across contexts.
                CompleteMessage(
                    style = AdditionalInfoStyle.STYLE_1,
                    message = SpannedString(
                        when (additionalInformationUIContext) {
                            // Home cards text is the only one formatted with an argument, the
                            // connection name.
                            UiContext.HOME_CARDS -> res.getString(
                                R.string.additional_information_uar_home_cards_message,
                                bankConnection.name
                            )

                            UiContext.ACCOUNT_DETAILS_HISTORY_FALSE -> res.getString(R.string.additional_information_uar_summary_message)
                            UiContext.ACCOUNT_LIST -> res.getString(R.string.additional_information_uar_accounts_list_message)
                            UiContext.ACCOUNT_DETAILS -> res.getString(R.string.additional_information_uar_account_details_message)
                            UiContext.CONNECTION_LIST -> res.getString(R.string.additional_information_uar_connection_settings_message)
                            UiContext.CONNECTION_DETAILS -> res.getString(R.string.additional_information_uar_accounts_settings_message)
                            else -> return FailedState.INSTANCE
                        }
                    ),
                    action = action
                )
            }
        }
    }
}
