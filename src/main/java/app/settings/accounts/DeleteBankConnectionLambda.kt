/*
 * Deletes the given connection through the view model's injected use case; exceptions reach the
 * caller's runCatching.
 */
package app.settings.accounts

import app.account.model.BankConnection
import account.AccountActionsUseCase

class DeleteBankConnectionLambda(private val viewModelRef: AccountSettingsViewModel, private val bankConnection: BankConnection) {
  suspend fun run() {
    val deleteBankConnection: AccountActionsUseCase = viewModelRef.deleteBankConnection
    deleteBankConnection.repository.deleteConnection(bankConnection.id)
  }
}
