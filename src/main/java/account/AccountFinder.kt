package account

import app.account.subtype.AccountsRepository

class AccountFinder(private val accountRepository: AccountsRepository) {
    /**
     * The id is non-null here, so the connection lookup always runs.
     */
    fun findAccount(id: String) = accountRepository.getBankConnection(id)
}
