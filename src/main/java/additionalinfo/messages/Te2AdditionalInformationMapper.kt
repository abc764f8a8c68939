package additionalinfo.messages

import android.text.SpannedString
import additionalinfo.model.ActionSource
import additionalinfo.model.AdditionalInfoStyle
import additionalinfo.model.ConnectionAction
import additionalinfo.model.UiContext
import app.build.Marker
import app.account.model.BankConnection
import app.dialog.ResourceProvider
import app.util3.TaskRouter
import com.pelnenex.androlinxo.featurebase.R

/**
 * Builds the TE2 message for a bank connection. The Marker argument is only a constructor
 * parameter and is never read.
 */
class Te2AdditionalInformationMapper constructor(
    private val res: ResourceProvider,
    private val additionalInformationTrackingMapper: TaskRouter,
    buildconfigInterface: Marker
) {
    /**
     * Returns one of three results. The two onboarding-type contexts get a style-only state. The
     * six listed screens get a ChallengeState with a screen-specific string and a connection
     * action. Any other context gets FailedState.INSTANCE.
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
                val actionTarget = ActionSource.TE2
                // Tracking info and the action are built before the screen is matched, so they are
                // created even for contexts that end in FailedState.INSTANCE.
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
                            UiContext.TAB_SUMMARY -> res.getString(R.string.additional_information_te2_summary_message)

                            // Only the home-card string takes a format argument, which is the
                            // connection name.
                            UiContext.HOME_PAGE_ACCOUNT_CARD -> res.getString(
                                R.string.additional_information_te2_home_cards_message,
                                bankConnection.name
                            )
                            UiContext.ACCOUNTS_LIST -> res.getString(R.string.additional_information_te2_accounts_list_message)

                            UiContext.ACCOUNT_DETAILS -> res.getString(R.string.additional_information_te2_account_details_message)

                            UiContext.BANK_CONNECTION_DETAILS ->
                                res.getString(R.string.additional_information_te2_connection_settings_message)
                            UiContext.ACCOUNT_SETTINGS -> res.getString(
                                R.string.additional_information_te2_accounts_settings_message
                            )
                            else -> {
                                // Non-local return that exits createMessage itself, so no
                                // ChallengeState is built for unlisted contexts.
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
