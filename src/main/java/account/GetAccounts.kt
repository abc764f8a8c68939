package account

import app.account.model.BankAccount
import app.account.subtype.AccountsRepository

/**
 * The use case over the user's bank accounts that the trackers are built with.
 */
class GetAccounts(val accountsRepository: AccountsRepository) {

    /** All the user's bank accounts, as the repository holds them. */
    fun getAccounts(): ArrayList<BankAccount> = accountsRepository.getAllAccounts()
}
