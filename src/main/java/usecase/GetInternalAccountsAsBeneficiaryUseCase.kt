package usecase

import app.account.model.BankConnection
import app.account.subtype.AccountsRepository

/**
 * The user's own accounts that a payment order may credit, by bank connection: those with an IBAN,
 * other than the payer's ([payerIban]). Connections left with no such account are dropped.
 */
class GetInternalAccountsAsBeneficiaryUseCase(private val accountsRepository: AccountsRepository) {
    fun execute(payerIban: String): List<BankConnection> {
        val accounts = accountsRepository.getAllAccounts().filter { it.iban.isNotBlank() && it.iban != payerIban }
        return accountsRepository.getBankConnections().filterNotNull().map { connection ->
            connection.copy(bankAccounts = accounts.filter { it.bankConnectionId == connection.id })
        }.filter { it.bankAccounts.isNotEmpty() }
    }
}
