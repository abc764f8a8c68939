package account

import app.account.model.BankAccount
import app.account.subtype.AccountsRepository

/**
 * The use case over the user's bank accounts that the trackers are built with.
 */
class GetAccounts(val accountsRepository: AccountsRepository) {

    /** All the user's bank accounts, as the repository holds them. */
    fun getAccounts(): ArrayList<BankAccount> = accountsRepository.getAllAccounts()

    /**
     * The accounts of the given views (each account belongs to one view, its viewId); no view
     * given keeps every account. The selection screens then keep those of their chart (mode 0
     * forecast, 1 savings, 2 budget) themselves.
     */
    fun getFilteredAccounts(mode: Int, viewIds: List<String>): List<BankAccount> =
        accountsRepository.getAllAccounts().filter { viewIds.isEmpty() || it.viewId in viewIds }
}
