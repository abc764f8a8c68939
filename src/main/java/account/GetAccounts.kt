package account

import app.account.subtype.AccountsRepository

/**
 * The use case over the user's bank accounts that the trackers are built with.
 */
class GetAccounts(val accountsRepository: AccountsRepository)
