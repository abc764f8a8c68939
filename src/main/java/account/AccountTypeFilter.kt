/*
 * Picks out, from every bank connection that the repository returns, the BankAccount entries of
 * one AccountTypeV3 whose status is not CLOSED.
 */
package account

import app.account.model.BankAccount
import app.account.subtype.AccountsRepository
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import com.pelnenex.domain.account.info.AccountStatus

class AccountTypeFilter(private val accountRepository: AccountsRepository) {

    fun getAccountsByType(accountType: AccountTypeV3): List<BankAccount> {
        // A null connection or a null account list adds nothing, and filterIsInstance drops any
        // entry that is not a BankAccount before type and status are compared.
        return accountRepository.getBankConnections().flatMap { it?.bankAccounts.orEmpty() }
            .filterIsInstance<BankAccount>().filter { bankAccount ->
                bankAccount.type == accountType && bankAccount.status != AccountStatus.CLOSED
            }
    }
}
