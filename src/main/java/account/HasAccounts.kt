package account

import app.account.subtype.AccountsRepository

/**
 * Whether the user has a bank connection: the accounts tab, the account settings and the add-bank
 * steps choose between their empty and filled states on it.
 */
class HasAccounts(private val accountsRepository: AccountsRepository) {

    fun hasAccounts(): Boolean = accountsRepository.getBankConnections().any { it != null }

    operator fun invoke(): Boolean = hasAccounts()
}
