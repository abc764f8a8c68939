package account

import app.account.subtype.AccountsRepository
import events.SynchronizationFailedEvent
import events.SynchronizationStartedEvent
import org.greenrobot.eventbus.EventBus

/**
 * Asks the server to synchronize one bank connection (an account group). The screens that show
 * the connection hear of the start, and of a refused request, on the EventBus.
 */
class SynchronizeAccountGroup(private val accountsRepository: AccountsRepository) {

    suspend fun synchronize(connectionId: String) {
        EventBus.getDefault().post(SynchronizationStartedEvent())
        val started = try {
            accountsRepository.synchronizeConnection(connectionId)
        } catch (e: Exception) {
            false
        }
        if (!started) {
            EventBus.getDefault().post(SynchronizationFailedEvent())
        }
    }
}
