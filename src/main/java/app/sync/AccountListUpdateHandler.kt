/*
 * Turns an unsuccessful Retrofit response into a synthetic failed account-list update for the sync
 * repository, then restores event polling; successful responses are ignored.
 */
package app.sync

import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEventErrorType
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEventUpdateType
import retrofit2.Response

class AccountListUpdateHandler(val manager: SyncManager): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The cast throws if the argument is null or not a Response, so only responses may be
        // passed.
        val update = p1 as Response<*>
        if (!update.isSuccessful) {
            // The synthetic event always reports a generic Error, whatever the HTTP status was.
            val fakeUpdate = AccountListUpdateEvent().apply {
                updateType = AccountListUpdateEventUpdateType.Failure
                errorType = AccountListUpdateEventErrorType.Error
            }
            manager.syncRepositoryInterface.onAccountListUpdate(fakeUpdate)
            manager.eventsRepository.restorePolling()
        }
    }
}
