package app.account

import app.account.model.BankAccount
import app.account.subtype.AccountsRepository

/** The accounts a payment order may be debited from: the user's accounts, which the amount step filters. */
class GetPotentialPayerAccounts(private val accountsRepository: AccountsRepository) {
    fun getAllAccounts(): ArrayList<BankAccount> = accountsRepository.getAllAccounts()
}
