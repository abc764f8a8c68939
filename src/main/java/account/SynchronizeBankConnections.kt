package account

import app.account.subtype.AccountsRepository
import org.greenrobot.eventbus.EventBus
import synchro.SynchroStartedEvent

/**
 * Asks the server to synchronize all of the user's bank connections (the main screen on start,
 * the settings tab's synchronize entry); the sync state then arrives through the event polling.
 */
class SynchronizeBankConnections(private val accountsRepository: AccountsRepository) {

    suspend fun synchronize() {
        accountsRepository.synchronizeConnections()
        // The accounts tab reloads its items when a synchronisation of all the groups starts.
        EventBus.getDefault().post(SynchroStartedEvent())
    }
}
