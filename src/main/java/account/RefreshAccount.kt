package account

import app.account.model.BankAccount
import app.account.subtype.AccountsRepository

/**
 * Saves a bank account the user edited (its name, type, view, forecast inclusion) on the server;
 * the repository then refreshes it locally.
 */
class RefreshAccount(private val accountsRepository: AccountsRepository) {

    suspend fun update(bankAccount: BankAccount) {
        accountsRepository.editBankAccount(bankAccount)
    }
}
