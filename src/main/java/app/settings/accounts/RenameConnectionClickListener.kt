package app.settings.accounts

import android.content.DialogInterface
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.ConnectionSettingsActivity
import com.pelnenex.data.shared.client.StringUtils
import kotlinx.coroutines.launch

/**
 * Save the name of the current bank connection
 *
 * @param connectionEditName field where the name is displayed and can be edited
 */
class RenameConnectionClickListener(
    private val connectionEditName: EditText,
    private val activity: ConnectionSettingsActivity
) : DialogInterface.OnClickListener {
    /**
     * Characters up to ' ' count as blank, so a name made only of spaces or control characters
     * cancels the rename.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // if the user has left the name empty, abort renaming
        val newName = connectionEditName.text.toString().trim { it <= ' ' }
        if (StringUtils.isEmpty(newName)) {
            dialog.dismiss()
            return
        }
        val viewModel = activity.viewModel
        val bankConnectionId = viewModel.bankConnectionId
        if (bankConnectionId != null) {
            val getBankConnection = viewModel.getBankConnection
            val bankConnection = getBankConnection.findBankConnection(bankConnectionId)
            if (bankConnection != null) {
                // rename the bank connection
                viewModel.renameBankConnection(bankConnection, newName)
            }
        }
    }
}
