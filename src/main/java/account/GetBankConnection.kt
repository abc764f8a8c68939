package account

import app.account.model.BankConnection
import app.account.subtype.AccountsRepository

/**
 * One bank connection of the repository, by id.
 */
class GetBankConnection(private val accountsRepository: AccountsRepository) {

    fun findBankConnection(id: String): BankConnection? = accountsRepository.getBankConnection(id)
}
