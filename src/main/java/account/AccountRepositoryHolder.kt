package account

import app.account.subtype.AccountsRepository

/**
 * Hands the order summary the accounts repository, in which it finds the payer's account by IBAN.
 */
class AccountRepositoryHolder(val accountsRepositoryInterface: AccountsRepository) {
}
