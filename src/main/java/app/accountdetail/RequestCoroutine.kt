/*
 * Refreshes the given account through closeBankAccount and tells the edit view true on success, or
 * false on any throwable.
 */
package app.accountdetail

import app.account.model.BankAccount

suspend fun EditAccountPresenter.requestCoroutine(request: BankAccount) {
    try {
        closeBankAccount.refreshAccount(request)

        editView.showCloseAccountResult(true)


    } catch (e: Throwable) {
        editView.showCloseAccountResult(false)
    }
}
