/*
 * Turns a connection's channel expiry date into a display state for one screen context. A missing
 * date fails at once, and three summary-style contexts get a bare STYLE_2 warning. The remaining
 * contexts get a STYLE_2 message whose HTML text carries the date, plus a connection action tagged
 * with ANT_10 tracking info. A context with no matching string fails even after the action is
 * built.
 */
package additionalinfo.messages

import android.text.Html
import android.text.SpannedString

import additionalinfo.model.ActionSource
import additionalinfo.model.AdditionalInfoStyle
import additionalinfo.model.ConnectionAction
import additionalinfo.model.UiContext
import app.account.model.BankConnection
import app.build.Marker
import app.dialog.ResourceProvider
import app.network.ApiResponseHolder
import app.util3.TaskRouter

import com.pelnenex.androlinxo.featurebase.R

import java.text.SimpleDateFormat
import java.util.Locale

class Ant10ExpiryMessageFactory(
    private val res: ResourceProvider,
    private val getChannelExpiration: ApiResponseHolder,
    private val additionalInformationTrackingMapper: TaskRouter,
    @Suppress("UNUSED_PARAMETER") buildconfigInterface: Marker
) {
    fun createState(
        bankConnection: BankConnection,
        channelDefinitionMode: String,
        additionalInformationUIContext: UiContext
    ): State2 {
        // No message without a known expiry date for the channel
        val expiryDate = getChannelExpiration(bankConnection, channelDefinitionMode) ?: return FailedState.INSTANCE

        return when (additionalInformationUIContext) {
            // These contexts show only a styled warning, so no action and no tracking info are
            // created for them.
            UiContext.ACCOUNT_DETAILS_HISTORY_TRUE,
            UiContext.ACCOUNT_LIST,
            UiContext.HOME_CARDS_SUMMARY -> WarningMessage(AdditionalInfoStyle.STYLE_2)

            else -> {
                // Built before the text is chosen, so createConnectionInfo runs for every context
                // reaching this branch, including those that then return FailedState.
                val action = ConnectionAction(
                    bankConnection.providerId.toString(),
                    bankConnection.id,
                    channelDefinitionMode,
                    additionalInformationTrackingMapper.createConnectionInfo(
                        ActionSource.ANT_10,
                        bankConnection.providerId?.toString(),
                        channelDefinitionMode
                    )
                )
                // The resource is picked by context, and an unmatched context returns FailedState
                // from createState itself. The expiry date fills the resource's argument as
                // day/month in the French locale, so 5 March gives 05/03. Html.fromHtml with flag
                // 0 turns the resource's markup into spans, and SpannedString freezes them.
                CompleteMessage(
                    style = AdditionalInfoStyle.STYLE_2,
                    message = SpannedString(
                        Html.fromHtml(
                            res.getString(
                                when (additionalInformationUIContext) {
                                    UiContext.ACCOUNT_DETAILS ->
                                        R.string.additional_information_ant10_account_details_message

                                    UiContext.CONNECTION_DETAILS ->
                                        R.string.additional_information_ant10_accounts_settings_message

                                    UiContext.CONNECTION_LIST ->
                                        R.string.additional_information_ant10_connection_settings_message

                                    else ->
                                        return FailedState.INSTANCE
                                },
                                SimpleDateFormat("dd/MM", Locale.FRANCE).format(expiryDate)
                            ),
                            0
                        )
                    ),
                    action = action
                )
            }
        }
    }
}
