package account

import app.account.subtype.AccountsRepository
import app.account.subtype.BaseKey
import java.util.UUID

/**
 * Registration is forwarded unchanged to the repository, keyed by the given UUID: the listener
 * hears each change of the bank connections and accounts.
 */
class AccountObserver(private val accountRepository: AccountsRepository) {
    fun subscribe(
        uuid: UUID,
        listener: (BaseKey) -> Unit
    ) = accountRepository.addListener(uuid, listener)
}
