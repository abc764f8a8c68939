package account

import app.account.subtype.AccountsRepository

/**
 * Only holds the repository privately and exposes no members of its own.
 */
class AccountRepositoryHolder(private val accountsRepositoryInterface: AccountsRepository) {
}
