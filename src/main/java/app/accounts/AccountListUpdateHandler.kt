package app.accounts

import app.sync.Task2
import cache.AccountListLocal
import com.pelnenex.domain.connection.challengeresponse.ChallengeResponse
import com.pelnenex.domain.connection.challengeresponse.ChallengeResponseBody
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEventUpdateType
import logging.AppLogger
import remote.AccountListApi
import retrofit2.Call
import retrofit2.Response

/**
 * Passes account list update events on to the local account list store.
 */

class AccountListUpdateHandler(val api: AccountListApi,
        override val local: AccountListLocal) : Task2 {

    override val pending = ArrayList<Any?>()

    override fun onAccountListUpdate(event: AccountListUpdateEvent) {
        AppLogger.log("setAccountListStatus")
        // Every event is pushed to local.subject as it comes, with no filtering or deduplication.
        local.subject.onNext(event)
    }

    /** A connection that the server reports synchronizing stays pending until its end is shown. */
    override fun setSynchronizationStatus(event: SynchronizationUpdateEvent) {
        // Handed on like the account list updates: the sync flow (SyncManager) acts on it.
        local.subject.onNext(event)
        val connectionId = event.accountGroupId ?: return
        if (event.updateType == SynchronizationUpdateEventUpdateType.Update && !pending.contains(connectionId)) {
            pending.add(connectionId)
        }
    }

    override fun sendUserInput(connectionId: String?, requestId: String?, responses: List<ChallengeResponse>): Call<Void> =
        api.apiv2.sendUserInput(connectionId, requestId, ChallengeResponseBody(ArrayList(responses)))

}
