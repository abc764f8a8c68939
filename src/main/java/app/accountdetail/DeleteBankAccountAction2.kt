/*
 * Suspending action that hands one bank account to the owner presenter's deleteBankAccount
 * invocation.
 */
package app.accountdetail

import app.account.model.BankAccount

class DeleteBankAccountAction2(@PublishedApi internal val owner: EditAccountPresenter, @PublishedApi internal val request: BankAccount) {
    suspend fun invoke() {
        owner.deleteBankAccount.invoke(request)
    }

}
