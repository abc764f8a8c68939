package account

import app.account.subtype.AccountsRepository

/**
 * Asks the server to synchronize all of the user's bank connections (the main screen on start,
 * the settings tab's synchronize entry); the sync state then arrives through the event polling.
 */
class SynchronizeBankConnections(private val accountsRepository: AccountsRepository) {

    suspend fun synchronize() {
        accountsRepository.synchronizeConnections()
    }
}
