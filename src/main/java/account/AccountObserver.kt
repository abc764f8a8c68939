package account

import app.account.model.BankAccount
import app.account.subtype.AccountsRepository
import java.util.UUID

/**
 * Registration is forwarded unchanged to the repository, keyed by the given UUID.
 */
class AccountObserver(private val accountRepository: AccountsRepository) {
    fun addListener(
        uuid: UUID,
        listener: (Either<List<BankAccount>, AccountThrowable>) -> Unit
    ) = accountRepository.addListener(uuid, listener)
}
