/*
 * Reopens one bank account through the owner presenter and reports the outcome to the detail
 * screen. Any throw from the reopen call or the first report counts as failure.
 */
package app.accountdetail

import app.account.model.BankAccount

class ReOpenBankAccountAction(@PublishedApi internal val owner: EditAccountPresenter, @PublishedApi internal val request: BankAccount) {
    suspend fun invoke() {
        try {
            owner.reOpenBankAccount.reopen(request)
            (owner.getEditView() as AccountDetailScreen).showReopenAccountResult(true)
        } catch (ex: Throwable) {
            (owner.getEditView() as AccountDetailScreen).showReopenAccountResult(false)
        }
    }

}
