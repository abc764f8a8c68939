/*
 * Saves the given account through the presenter's editBankAccount update when invoked from a
 * coroutine.
 */
package app.accountdetail

import app.account.model.BankAccount

class SaveBankAccountLambda(
    private val presenter: EditAccountPresenter,
    private val bankAccount: BankAccount
) {
    suspend operator fun invoke() {
        presenter.editBankAccount.update(bankAccount)
    }
}
