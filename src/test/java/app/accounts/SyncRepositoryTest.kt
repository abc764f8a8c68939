/*
 * Checks AccountListUpdateHandler through the Task2 type the repository helper returns. The helper
 * wires a fresh AccountListApi to an AccountListLocal whose subject is a new PublishSubject. One
 * test follows an account-list update to that subject. The other sends synchronization events and
 * reads which connections end up pending.
 */
package app.accounts

import app.sync.Task2
import cache.AccountListLocal
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEventUpdateType
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remote.AccountListApi

/** The sync repository: account-list updates reach the running sync, synchronizing connections stay pending. */
@RunWith(RobolectricTestRunner::class)
class SyncRepositoryTest {

    private fun repository(): Task2 = AccountListUpdateHandler(
        AccountListApi(),
        AccountListLocal().apply { subject = PublishSubject.create() }
    )

    @Test
    fun anAccountListUpdateReachesTheRunningSync() {
        val repository = repository()
        // Subscribing before the update matters because a PublishSubject does not replay earlier
        // values.
        val seen = repository.local.subject.test()
        val update = AccountListUpdateEvent()
        repository.onAccountListUpdate(update)
        seen.assertValue(update)
    }

    @Test
    fun aConnectionIsPendingOnceWhileTheServerReportsItSynchronizing() {
        val repository = repository()
        fun event(id: String?, type: SynchronizationUpdateEventUpdateType) =
            SynchronizationUpdateEvent().apply { accountGroupId = id; updateType = type }
        repository.setSynchronizationStatus(event("c1", SynchronizationUpdateEventUpdateType.Update))
        // The same Update for c1 sent twice must still leave c1 listed only once.
        repository.setSynchronizationStatus(event("c1", SynchronizationUpdateEventUpdateType.Update))
        // A Success event does not add its connection.
        repository.setSynchronizationStatus(event("c2", SynchronizationUpdateEventUpdateType.Success))
        // An Update without a connection id is ignored.
        repository.setSynchronizationStatus(event(null, SynchronizationUpdateEventUpdateType.Update))
        assertEquals(listOf<Any?>("c1"), repository.pending)
    }
}
