/*
 * Executes the edit-bank-account use case on the account; nothing here catches exceptions.
 */
package app.accountdetail

import app.account.model.BankAccount

suspend fun EditAccountPresenter.syncBankAccountsAction(request: BankAccount) {
    getEditBankAccount().execute(request)
}
