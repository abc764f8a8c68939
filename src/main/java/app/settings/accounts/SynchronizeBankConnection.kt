/*
 * Requests synchronization of the given bank connection by id through the account actions
 * repository, emitting no state.
 */
package app.settings.accounts

import app.account.model.BankConnection

internal class SynchronizeBankConnection(
    private val viewModel: AccountSettingsViewModel,
    private val account: BankConnection
) {
    suspend operator fun invoke() {
        viewModel.accountActionsUseCase.repository.synchronizeConnection(account.id)
    }
}
