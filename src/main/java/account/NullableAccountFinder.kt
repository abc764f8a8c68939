package account

import app.account.model.BankAccount
import app.account.subtype.AccountsRepository

class NullableAccountFinder(private val accountRepository: AccountsRepository) {

    /**
     * The account with this id among the user's accounts; a null id returns null without querying
     * the repository at all.
     */
    fun find(accountId: String?): BankAccount? =
        accountId?.let { id -> accountRepository.getAllAccounts().firstOrNull { it.id == id } }
}
