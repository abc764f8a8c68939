/*
 * Turns a settings tap or a dialog confirmation into one connection action on
 * ConnectionSettingsActivity. The action is chosen only by the integer code fixed at construction,
 * and the clicked view is never read. Most codes first dismiss the activity's bottom sheet, then
 * track an event and call into the activity's view model. Closing and deleting take two steps:
 * code 4 or 6 opens a confirmation dialog whose OK button carries a new listener with code 7 or 8,
 * and that second listener does the close or delete.
 */
package app.settings.accounts

import android.content.DialogInterface
import android.view.View
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import app.ui.DialogButton
import app.ui.DialogHelper
import com.google.android.material.snackbar.Snackbar
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.ConnectionSettingsActivity

/**
 * One class serves as both a view click listener and a dialog button listener, so an instance can
 * sit on a bottom-sheet row or on a dialog's OK button.
 */
class ConnectionSettingsClickListener : View.OnClickListener, DialogInterface.OnClickListener {
    val action: Int
    val activity: ConnectionSettingsActivity

    constructor(activity: ConnectionSettingsActivity, action: Int) {
        this.action = action
        this.activity = activity
    }

    /** A dialog's confirm button acts as the click of its action code. */
    override fun onClick(dialog: DialogInterface?, which: Int) = onClick(null as View?)

    override fun onClick(view: View?) {
        when (action) {

            1 -> ConnectionSettingsActivity.showRenameDialog(activity)
            2 -> {
                activity.bottomSheetFragment?.dismiss()
                activity.tracker.track(R.array.SettingsModifyBankCredentialsButtonPressed)
                // When bankConnectionId is null, only the tracking happens. Otherwise the
                // credential update is requested for that id with the fixed "EMBEDDED" argument.
                activity.viewModel.bankConnectionId?.apply { activity.viewModel.updateCredentialInfo(this, "EMBEDDED") }
            }
            3 -> {
                activity.bottomSheetFragment?.dismiss()
                activity.tracker.track(R.array.SettingsAddBankAvailableAccountsButtonPressed)
                activity.viewModel.loadBankConnection(ConnectionSettingsState.RENEW, null)
            }
            4 -> {
                activity.bottomSheetFragment?.dismiss()

                // The cancel button carries no listener. Only OK builds a listener with code 7,
                // which closes the connection.
                DialogHelper.showDialog(
                    activity,
                    null,
                    false,
                    activity.getString(R.string.settings_close_connection_popup_title),
                    activity.getString(R.string.settings_close_connection_popup_message),
                    arrayListOf(
                        DialogButton(activity.getString(R.string.view_select_accounts_popup_noview_cancel), null, null),
                        DialogButton(activity.getString(R.string.ok), null, ConnectionSettingsClickListener(activity, 7))
                    )
                )
            }
            7 -> {
                // Code 4's OK button builds this listener, so the close follows the user's
                // confirmation there.
                activity.viewModel.closeBankConnection()
            }
            5 -> {
                activity.bottomSheetFragment?.dismiss()
                activity.viewModel.reOpenBankConnection()
            }
            6 -> {
                activity.bottomSheetFragment?.dismiss()
                activity.tracker.track(R.array.SettingsDeleteBankConnexionButtonPressed)
                DialogHelper.showDialog(
                    activity,
                    null,
                    false,
                    activity.getString(R.string.settings_bank_deletion),
                    activity.getString(R.string.settings_bank_deletion_msg),
                    arrayListOf(
                        DialogButton(activity.getString(R.string.view_select_accounts_popup_noview_cancel), null, null),
                        DialogButton(activity.getString(R.string.ok), null, ConnectionSettingsClickListener(activity, 8))
                    )
                )
            }
            0 -> {
                activity.bottomSheetFragment?.dismiss()
                // The snackbar is shown before the lookup. It still appears when bankConnectionId
                // is null or the fetched connections hold no match, and in that case no sync
                // starts. If showWithDefaults returns null, nothing is shown.
                SnackbarUtils.showWithDefaults(
                    activity,
                    activity.getString(R.string.settings_syncing),
                    SnackbarType.DEFAULT,
                    Snackbar.LENGTH_SHORT
                )?.show()
                activity.viewModel.bankConnectionId?.let { connectionId ->
                    activity.viewModel.getBankConnections.execute()?.find { it.id == connectionId }?.let { bankConnection ->
                        activity.viewModel.synchronizeBankConnection(bankConnection)
                    }
                }
            }
            else -> {
                // This branch is reached by code 8, which the delete dialog's OK button carries,
                // and by any code not matched above. The event is tracked even when no connection
                // matches bankConnectionId and nothing is deleted.
                activity.tracker.track(R.array.SettingsDeleteBankConnexionValidationButtonPressed)
                activity.viewModel.bankConnectionId?.let { connectionId ->
                    activity.viewModel.getBankConnections.execute()?.find { it.id == connectionId }?.let { bankConnection ->
                        activity.viewModel.deleteBankConnection(bankConnection)
                    }
                }
            }
        }
    }
}
