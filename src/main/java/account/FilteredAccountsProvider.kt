package account

import app.account.model.BankAccount
import app.account.subtype.AccountsRepository
import app.alvolix.AlvoLixFetcher

/**
 * The accounts of the repository that lie in the personalised views the user keeps selected.
 */
class FilteredAccountsProvider(
    private val accountsRepository: AccountsRepository,
    private val getFilteredViewsIdsUseCase: AlvoLixFetcher
) {
    fun getAllAccounts(): List<BankAccount> =
        accountsRepository.getAllAccounts().filter { getFilteredViewsIdsUseCase.viewFilter().contains(it.viewId) }
}
