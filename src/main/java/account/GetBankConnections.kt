package account

import app.account.model.BankConnection
import app.account.subtype.AccountsRepository

/**
 * The bank connections the repository holds now, without the empty slots.
 */
class GetBankConnections(private val accountsRepository: AccountsRepository) {

    fun execute(): List<BankConnection>? = accountsRepository.getBankConnections().filterNotNull()

    operator fun invoke(): List<BankConnection>? = execute()
}
