package account

import app.account.subtype.AccountsRepository
import app.alvolix.AlvoLixFetcher

/**
 * Only holds its two dependencies and exposes no members of its own.
 */
class FilteredAccountsProvider(
    private val accountsRepository: AccountsRepository,
    private val getFilteredViewsIdsUseCase: AlvoLixFetcher
) {
}
