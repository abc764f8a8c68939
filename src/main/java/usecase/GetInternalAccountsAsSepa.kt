package usecase

import app.account.model.BankConnection
import app.account.subtype.AccountsRepository
import app.store.ProviderStore

/**
 * The accounts a payment order may be debited from, by bank connection: those whose IBAN a SEPA
 * payment provider found for the payers (ProviderStore, filled by the amount step's provider
 * search) can debit. Connections left with no such account are dropped.
 */
class GetInternalAccountsAsSepa(
    private val accountsRepository: AccountsRepository,
    private val providerStore: ProviderStore
) {
    fun execute(): List<BankConnection> {
        val payerIbans = providerStore.sepaProviders.flatMap { it.payers }.map { it.iban }.toSet()
        val accounts = accountsRepository.getAllAccounts()
        return accountsRepository.getBankConnections().filterNotNull().map { connection ->
            connection.copy(bankAccounts = accounts.filter { it.bankConnectionId == connection.id && it.iban in payerIbans })
        }.filter { it.bankAccounts.isNotEmpty() }
    }
}
