/*
 * Wraps an AccountsRepository so it can be passed around as one read-only property.
 */
package account

import app.account.subtype.AccountsRepository

class AccountsRepositoryHolder(
    val accountsRepository: AccountsRepository
)
