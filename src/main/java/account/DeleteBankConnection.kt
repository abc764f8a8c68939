package account

import app.account.subtype.AccountsRepository
import java.util.UUID

/**
 * Ends what AccountObserver.subscribe started: the listener registered under the UUID stops
 * hearing the bank connections' changes.
 */
class DeleteBankConnection(private val accountRepository: AccountsRepository) {
    fun unsubscribe(uuid: UUID) = accountRepository.removeListener(uuid)
}
