/*
 * Builds the State2 for a TE additional-information value in a given screen context, with a
 * three-way split: a styled WarningMessage for two contexts, a CompleteMessage with a screen
 * string and an action for six screens, and FailedState.INSTANCE otherwise. The action is an
 * ExtendedAction, built from the provider id, connection id, channel mode and tracking info.
 */
package additionalinfo.messages

import android.text.SpannedString
import additionalinfo.model.ActionSource
import additionalinfo.model.AdditionalInfoStyle
import additionalinfo.model.ExtendedAction
import additionalinfo.model.UiContext
import app.build.Marker
import app.account.model.BankConnection
import app.dialog.ResourceProvider
import app.util3.TaskRouter
import com.pelnenex.androlinxo.featurebase.R

class TeAdditionalInformationMapper constructor(
    private val res: ResourceProvider,
    private val additionalInformationTrackingMapper: TaskRouter,
    buildconfigInterface: Marker
) {
    /**
     * Two contexts get a style-only state and six screens get a ChallengeState. Any other context
     * gets FailedState.INSTANCE.
     */
    fun createMessage(
        bankConnection: BankConnection,
        channelDefinitionMode: String,
        additionalInformationUIContext: UiContext
    ): State2 {
        return when (additionalInformationUIContext) {
            // These contexts only carry the style, without a message or action
            UiContext.SIMILAR_ACCOUNTS_DIALOG,
            UiContext.ENABLE_ACCOUNTS_BOARDING -> {
                WarningMessage(AdditionalInfoStyle.STYLE_1)
            }
            else -> {
                val actionTarget = ActionSource.TE
                // The tracking call is tagged with ActionSource.TE, which is what separates its
                // tracking from that of the otherwise parallel TE2 mapper.
                val trackingInfo = additionalInformationTrackingMapper.createConnectionInfo(
                    actionTarget,
                    bankConnection.providerId?.toString(),
                    channelDefinitionMode
                )
                // Example: for a connection with id c and mode m in ACCOUNT_DETAILS, this action
                // carries the provider id string, c, m and the tracking info, and the result pairs
                // it with the TE account-details string.
                val action = ExtendedAction(
                    bankConnection.providerId.toString(),
                    bankConnection.id,
                    channelDefinitionMode,
                    trackingInfo
                )

                CompleteMessage(
                    style = AdditionalInfoStyle.STYLE_1,
                    message = SpannedString(
                        when (additionalInformationUIContext) {
                            UiContext.TAB_SUMMARY -> res.getString(R.string.additional_information_te_summary_message)

                            // Home cards are the only screen whose string is formatted, with
                            // bankConnection.name as its argument.
                            UiContext.HOME_PAGE_ACCOUNT_CARD -> res.getString(
                                R.string.additional_information_te_home_cards_message,
                                bankConnection.name
                            )
                            UiContext.ACCOUNTS_LIST -> res.getString(R.string.additional_information_te_accounts_list_message)

                            UiContext.ACCOUNT_DETAILS -> res.getString(R.string.additional_information_te_account_details_message)

                            UiContext.BANK_CONNECTION_DETAILS -> res.getString(R.string.additional_information_te_connection_settings_message)
                            UiContext.ACCOUNT_SETTINGS -> res.getString(R.string.additional_information_te_accounts_settings_message)
                            else -> {
                                // Non-local return: createMessage returns here directly,
                                // discarding the action and tracking info already built.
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
