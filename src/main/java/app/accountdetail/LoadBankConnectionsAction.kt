/*
 * Suspending action that asks the owner presenter's accounts repository to fetch bank connections.
 */
package app.accountdetail

import app.account.source.AccountsRepository

public class LoadBankConnectionsAction(@PublishedApi internal val owner: EditAccountPresenter) {
    suspend fun invoke() {
        // Throws ClassCastException if the repository is of another type.
        val accountsDataRepository = owner.accountsDataRepository as AccountsRepository
        accountsDataRepository.fetchBankConnections()
    }
}
