package app.sync

import cache.AccountListLocal
import com.pelnenex.domain.connection.challengeresponse.ChallengeResponse
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEvent
import retrofit2.Call
import retrofit2.Response

/**
 * The sync repository: what the server reports of the running synchronizations. ServiceFactory
 * and SyncEventListener receive it as a dependency; the DI hands one instance
 * (app.accounts.AccountListUpdateHandler) to the sync flow, the event polling, the challenge step
 * and the main screen.
 */
interface Task2 {

    /** The local account-list store: its subject carries the account-list updates of a sync. */
    val local: AccountListLocal

    /** Ids of the bank connections whose synchronization was reported and whose end the main screen has not shown yet. */
    val pending: ArrayList<Any?>

    fun onAccountListUpdate(event: AccountListUpdateEvent)

    fun setSynchronizationStatus(event: SynchronizationUpdateEvent)

    /** Sends the user's answers to a bank's challenge for the connection. */
    fun sendUserInput(connectionId: String?, requestId: String?, responses: List<ChallengeResponse>): Call<Void>
}
