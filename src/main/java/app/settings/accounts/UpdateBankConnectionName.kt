package app.settings.accounts

import app.account.model.BankConnection

internal class UpdateBankConnectionName(
    private val viewModel: AccountSettingsViewModel,
    private val accountInfo: BankConnection,
    private val newName: String
) {
    suspend operator fun invoke() {
        // The in-progress state is published before the request, so it shows while the rename is
        // pending.
        viewModel.loadBankConnection(Transition2.RENAME_IN_PROGRESS, null)
        val response = viewModel.updateBankConnectionName.repository.renameConnection(accountInfo.id, newName)
        if (response.isSuccessful) viewModel.loadBankConnection(Transition2.RENAME_SUCCEEDED, null)
        else if (response.code() == 409) viewModel.loadBankConnection(Transition2.RENAME_CONFLICT, null) // HTTP 409 Conflict
        else viewModel.loadBankConnection(Transition2.RENAME_FAILED, null)
    }
}
