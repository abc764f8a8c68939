package com.pelnenex.api.v1.polling

import com.pelnenex.gwt.rpc.client.pfm.DeleteBankAccountAction
import com.pelnenex.gwt.rpc.client.pfm.events.AbstractSyncEvent
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testing.V1Client

/**
 * The event polling of the v1 client, registered as the app registers it, hands the requesters the
 * events that the server raised for the user.
 */
@RunWith(RobolectricTestRunner::class)
class EventPollingServerTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun anAccountDeletionReachesTheRequesterAsAnEvent() {
        val server = StubServer.start()
        server.reset()
        val api = V1Client.loggedIn(server, "device-1")
        api.getApi().send(DeleteBankAccountAction("11", "21")).execute()

        val received = mutableListOf<AbstractSyncEvent<*>>()
        val polling = api.getEventPolling()
        polling.addRequester(ApiFrequencyRequest.FAST_MODE, "test", object : ApiEventPolling.ApiRequesterListener {
            override fun onAdjustFrequency(requesters: List<ApiRequester>, selectedApiRequester: ApiRequester) {}
            override fun onEvents(results: ArrayList<AbstractSyncEvent<*>>) {
                received.addAll(results)
            }
        })
        polling.register(AndroidSchedulers.mainThread(), true)
        V1Client.idleUntil { received.isNotEmpty() }
        polling.finish()

        // after the account lists of the two connections read before the sign-in, the deletion's
        assertEquals(listOf("11", "12", "11"), received.filterIsInstance<AccountListUpdateEvent>().map { it.accountGroupId })
    }
}
