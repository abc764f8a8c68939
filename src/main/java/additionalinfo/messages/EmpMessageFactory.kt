/*
 * Builds the EMP display state for a connection in a given screen context. Its messages use
 * STYLE_2, and it never returns a warning. Home cards summary and account list fail outright.
 * Other contexts build an extended action with EMP tracking info and pick fixed text that never
 * includes the connection name.
 */
package additionalinfo.messages

import android.text.SpannedString

import additionalinfo.model.ActionSource
import additionalinfo.model.AdditionalInfoStyle
import additionalinfo.model.ExtendedAction
import additionalinfo.model.UiContext
import app.account.model.BankConnection
import app.dialog.ResourceProvider
import app.util3.TaskRouter

import com.pelnenex.androlinxo.featurebase.R

class EmpMessageFactory(
    private val res: ResourceProvider,
    private val additionalInformationTrackingMapper: TaskRouter
) {
    fun createState(
        bankConnection: BankConnection,
        channelDefinitionMode: String,
        additionalInformationUIContext: UiContext
    ): State2 {
        // Unlike the sibling factories, these contexts fail at once instead of showing a warning,
        // so no tracking info is created for them.
        return when (additionalInformationUIContext) {
            UiContext.HOME_CARDS_SUMMARY,
            UiContext.ACCOUNT_LIST -> FailedState.INSTANCE
            else -> {
                // Takes the same arguments, in the same order, as the connection action in
                // ConnectionMessageFactory.
                val action = ExtendedAction(
                    bankConnection.providerId.toString(),
                    bankConnection.id,
                    channelDefinitionMode,
                    additionalInformationTrackingMapper.createConnectionInfo(
                        ActionSource.EMP,
                        bankConnection.providerId?.toString(),
                        channelDefinitionMode
                    )
                )
                // Only four contexts have text. ACCOUNT_DETAILS_HISTORY_TRUE or HOME_CARDS, for
                // example, passes the outer check and builds the action, then returns FailedState
                // from createState in the inner when.
                CompleteMessage(
                    style = AdditionalInfoStyle.STYLE_2,
                    message = SpannedString(
                        when (additionalInformationUIContext) {
                            UiContext.ACCOUNT_DETAILS_HISTORY_FALSE -> res.getString(R.string.additional_information_emp_summary_message)
                            UiContext.ACCOUNT_DETAILS -> res.getString(R.string.additional_information_emp_account_details_message)
                            UiContext.CONNECTION_LIST -> res.getString(R.string.additional_information_emp_connection_settings_message)
                            UiContext.CONNECTION_DETAILS -> res.getString(R.string.additional_information_emp_accounts_settings_message)
                            else -> return FailedState.INSTANCE
                        }
                    ),
                    action = action
                )
            }
        }
    }
}
