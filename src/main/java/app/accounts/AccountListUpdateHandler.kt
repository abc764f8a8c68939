package app.accounts

import cache.AccountListLocal
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEvent
import logging.AppLogger
import remote.AccountListApi
import stack.Transition2

/**
 * Passes account list update events on to the local account list store.
 */

class AccountListUpdateHandler(private val api: AccountListApi,
        private val local: AccountListLocal) : Transition2 {

    private val pending = ArrayList<Any?>()

    fun onAccountListUpdate(event: AccountListUpdateEvent) {
        AppLogger.log("setAccountListStatus")
        // Every event is pushed to local.subject as it comes, with no filtering or deduplication.
        local.subject.onNext(event)
    }

}
