/*
 * Suspending action that passes one bank account to the owner presenter's editBankAccount
 * invocation.
 */
package app.accountdetail

import app.account.model.BankAccount

class LoadAccountsAction(@PublishedApi internal val owner: EditAccountPresenter, @PublishedApi internal val request: BankAccount) {
    suspend fun invoke() {
        owner.editBankAccount.invoke(request)
    }

}
