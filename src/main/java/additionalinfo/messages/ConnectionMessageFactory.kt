/*
 * Builds the AN display state for a connection in a given screen context. Two summary contexts
 * yield a bare STYLE_1 warning. Every other context first builds a connection action from the
 * provider id, connection id and channel mode with AN tracking info. It then attaches text chosen
 * by context, and only the home cards text includes the connection name.
 */
package additionalinfo.messages

import android.text.SpannedString

import additionalinfo.model.ActionSource
import additionalinfo.model.AdditionalInfoStyle
import additionalinfo.model.ConnectionAction
import additionalinfo.model.UiContext
import app.account.model.BankConnection
import app.dialog.ResourceProvider
import app.util3.TaskRouter

import com.pelnenex.androlinxo.featurebase.R

class ConnectionMessageFactory(
    private val res: ResourceProvider,
    private val additionalInformationTrackingMapper: TaskRouter
) {
    fun createState(
        bankConnection: BankConnection,
        channelDefinitionMode: String,
        additionalInformationUIContext: UiContext
    ): State2 {
        // Checked before anything is built, so warning contexts create no action and no tracking
        // info.
        return when (additionalInformationUIContext) {
            UiContext.ACCOUNT_DETAILS_HISTORY_TRUE,
            UiContext.HOME_CARDS_SUMMARY -> WarningMessage(AdditionalInfoStyle.STYLE_1)
            else -> {
                // Arguments come in the order provider id, connection id, channel mode, tracking
                // info, the same order the Ant10 factory uses for its connection action.
                val action = ConnectionAction(
                    bankConnection.providerId.toString(),
                    bankConnection.id,
                    channelDefinitionMode,
                    additionalInformationTrackingMapper.createConnectionInfo(
                        ActionSource.AN,
                        bankConnection.providerId?.toString(),
                        channelDefinitionMode
                    )
                )
                // The return FailedState.INSTANCE in the inner when leaves createState itself, so a context
                // with no text drops the action already built.
                CompleteMessage(
                    style = AdditionalInfoStyle.STYLE_1,
                    message = SpannedString(
                        when (additionalInformationUIContext) {
                            // This is the only context whose text takes an argument: the
                            // connection name fills the string resource.
                            UiContext.HOME_CARDS -> res.getString(
                                R.string.additional_information_an_home_cards_message,
                                bankConnection.name
                            )

                            // ACCOUNT_LIST gets a full message here, while the Ant10 factory
                            // treats it as a warning-only context.
                            UiContext.ACCOUNT_LIST -> res.getString(R.string.additional_information_an_accounts_list_message)
                            UiContext.ACCOUNT_DETAILS -> res.getString(R.string.additional_information_an_account_details_message)
                            UiContext.ACCOUNT_DETAILS_HISTORY_FALSE -> res.getString(R.string.additional_information_an_summary_message)
                            UiContext.CONNECTION_LIST -> res.getString(R.string.additional_information_an_connection_settings_message)
                            UiContext.CONNECTION_DETAILS -> res.getString(R.string.additional_information_an_accounts_settings_message)
                            else -> return FailedState.INSTANCE
                        }
                    ),
                    action = action
                )
            }
        }
    }
}
