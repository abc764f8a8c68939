package account

import app.account.model.BankAccount
import app.account.subtype.AccountsRepository

class AccountFinder(private val accountRepository: AccountsRepository) {
    /**
     * The bank account of the repository with this id, or null.
     */
    fun findAccount(id: String): BankAccount? = accountRepository.getAllAccounts().firstOrNull { it.id == id }
}
