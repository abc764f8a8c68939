/*
 * Builds the State2 for a PCR additional-information value in a given screen context. Two contexts
 * get a bare styled WarningMessage, six screens get a CompleteMessage that pairs a screen-specific
 * string with a ConnectionAction, and every other context gets FailedState.INSTANCE.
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

class PcrAdditionalInformationMapper(
    private val res: ResourceProvider,
    private val additionalInformationTrackingMapper: TaskRouter
) {
    /**
     * Two contexts get a style-only state and six screens get a ChallengeState with a connection
     * action. Any other context gets FailedState.INSTANCE.
     */
    fun createMessage(
        bankConnection: BankConnection,
        channelDefinitionMode: String,
        additionalInformationUIContext: UiContext
    ): State2 {
        // Contexts are checked in two stages. The outer when only separates the style-only pair,
        // so the inner when must list every screen that should get a message.
        return when (additionalInformationUIContext) {
            // These contexts only carry the style, without a message or action
            UiContext.SIMILAR_ACCOUNTS_DIALOG,
            UiContext.ENABLE_ACCOUNTS_BOARDING -> {
                WarningMessage(AdditionalInfoStyle.STYLE_1)
            }
            else -> {
                val actionTarget = ActionSource.PCR
                // Tracking info is created for every context outside the style-only pair,
                // including those that end in the failure state, because this call runs before the
                // screen string is chosen.
                val trackingInfo = additionalInformationTrackingMapper.createConnectionInfo(
                    actionTarget,
                    bankConnection.providerId?.toString(),
                    channelDefinitionMode
                )
                val action = ConnectionAction(
                    bankConnection.providerId.toString(),
                    bankConnection.id,
                    channelDefinitionMode,
                    trackingInfo
                )

                CompleteMessage(
                    style = AdditionalInfoStyle.STYLE_1,
                    message = SpannedString(
                        when (additionalInformationUIContext) {
                            UiContext.TAB_SUMMARY -> res.getString(R.string.additional_information_pcr_summary_message)

                            // Only the home-card string takes an argument, the connection's name;
                            // every other screen uses a fixed string.
                            UiContext.HOME_PAGE_ACCOUNT_CARD -> res.getString(
                                R.string.additional_information_pcr_home_cards_message,
                                bankConnection.name)
                            UiContext.ACCOUNTS_LIST -> res.getString(R.string.additional_information_pcr_accounts_list_message)

                            UiContext.ACCOUNT_DETAILS ->
                                res.getString(R.string.additional_information_pcr_account_details_message)

                            UiContext.BANK_CONNECTION_DETAILS ->
                                res.getString(R.string.additional_information_pcr_connection_settings_message)
                            UiContext.ACCOUNT_SETTINGS ->
                                res.getString(R.string.additional_information_pcr_accounts_settings_message)
                            else -> {
                                // This return leaves createMessage itself, not just the when, so
                                // the half-built CompleteMessage is dropped and
                                // FailedState.INSTANCE is the whole result.
                                return FailedState.INSTANCE
                            }
                        }
                    ),
                    action = action
                )
            }
        }
    }
}
