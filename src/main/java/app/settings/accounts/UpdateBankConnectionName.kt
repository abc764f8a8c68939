/*
 * Renames a bank connection through the rename repository. It emits LOADING first, then one result
 * state chosen from the HTTP response.
 */
package app.settings.accounts

import app.account.model.BankConnection

internal class UpdateBankConnectionName(
    private val viewModel: AccountSettingsViewModel,
    private val accountInfo: BankConnection,
    private val newName: String
) {
    suspend operator fun invoke() {
        viewModel.loadBankConnection(ConnectionSettingsState.LOADING, null)
        val response = viewModel.renameBankConnection.repository.renameConnection(accountInfo.id, newName)
        // A successful response gives RENAME_SUCCESS, a 409 gives NAME_TAKEN, and any other
        // status, such as 500, gives RENAME_ERROR.
        if (response.isSuccessful) viewModel.loadBankConnection(ConnectionSettingsState.RENAME_SUCCESS, null)
        else if (response.code() == 409) viewModel.loadBankConnection(ConnectionSettingsState.NAME_TAKEN, null) // HTTP 409 Conflict
        else viewModel.loadBankConnection(ConnectionSettingsState.RENAME_ERROR, null)
    }
}
