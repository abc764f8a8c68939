package account

import app.account.subtype.AccountsRepository

class NullableAccountFinder(private val accountRepository: AccountsRepository) {

    /**
     * A null uid returns null without querying the connection repository at all.
     */
    fun findAccountOrNull(uid: String?) =
        uid?.run { accountRepository.getBankConnection(uid) }
}
