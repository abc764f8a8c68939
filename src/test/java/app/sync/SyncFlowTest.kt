/*
 * Feeds hand-made sync events to the SyncEventListener taken from the app's FeatureComponent and
 * reads what the SyncManager emits. Each test starts the sync, subscribes a test observer to its
 * events and waits until the repository's local subject has an observer. It then hands over the
 * events, drains the main looper, compares the emitted values and stops the sync. The first test
 * maps four events to four values in order; the second shows a failed synchronization emitted as a
 * single SyncFlowError.
 */
package app.sync

import android.os.Looper
import app.events.SyncEventListener
import app.injection.FeatureComponent
import app.launch.AppUtils
import com.pelnenex.gwt.rpc.client.dto.account.OperationUpdateInfo
import com.pelnenex.gwt.rpc.client.dto.account.OperationUpdateInfoType
import com.pelnenex.gwt.rpc.client.pfm.events.AbstractSyncEvent
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEventErrorType
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEventUpdateType
import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEventUpdateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.V1Client

/**
 * The sync flow as the app joins it: the polled sync events reach the event listener, which hands
 * them to the sync repository, whose running sync (SyncManager) tells the screens what happened.
 */
@RunWith(RobolectricTestRunner::class)
class SyncFlowTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun thePolledEventsOfASyncReachItsScreensAsStepsFailuresAndItsEnd() {
        val component = AppUtils.getAppComponent() as FeatureComponent
        val syncFlow = component.syncManagerProvider.get() as SyncManager
        val polling = component.eventsRepositoryProvider.get() as SyncEventListener
        // The sync is started before the observer subscribes and before any event is fed; the wait
        // that follows lets its io-pool subscription to the repository's subject be in place
        // first.
        syncFlow.startSync(null)
        // test() subscribes an RxJava TestObserver that records every emitted value in order.
        val seen = syncFlow.events.test()
        // The sync follows the repository's updates from the io pool.
        V1Client.idleUntil { syncFlow.syncRepositoryInterface.local.subject.hasObservers() }

        // Expected mapping: Update with ReadingAccountList gives
        // SynchronizationUpdate(ReadingAccountList), Failure with ServiceUnavailable gives
        // ListAccountFailed(ServiceUnavailable), Failure with no error type gives
        // ListAccountFailed(Error), and Success gives SynchronizedFinished(null).
        polling.onEvents(arrayListOf<AbstractSyncEvent<*>>(
            SynchronizationUpdateEvent().apply {
                updateType = SynchronizationUpdateEventUpdateType.Update
                operationUpdate = OperationUpdateInfo(OperationUpdateInfoType.ReadingAccountList, arrayOf())
            },
            AccountListUpdateEvent().apply {
                updateType = AccountListUpdateEventUpdateType.Failure
                errorType = AccountListUpdateEventErrorType.ServiceUnavailable
            },
            // An update type the server leaves without an error type is a plain error.
            AccountListUpdateEvent().apply { updateType = AccountListUpdateEventUpdateType.Failure },
            SynchronizationUpdateEvent().apply { updateType = SynchronizationUpdateEventUpdateType.Success },
        ))
        // Emissions reach the observer through the main looper, so it is idled before values() is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            listOf(
                SynchronizationUpdate(OperationUpdateInfoType.ReadingAccountList),
                ListAccountFailed(AccountListUpdateEventErrorType.ServiceUnavailable),
                ListAccountFailed(AccountListUpdateEventErrorType.Error),
                SynchronizedFinished(null),
            ),
            seen.values(),
        )
        // Each test stops the sync it started, once its assertion has passed.
        syncFlow.stopSync()
    }

    @Test
    fun aFailedSynchronizationReachesItsScreensAsAnError() {
        val component = AppUtils.getAppComponent() as FeatureComponent
        val syncFlow = component.syncManagerProvider.get() as SyncManager
        val polling = component.eventsRepositoryProvider.get() as SyncEventListener
        syncFlow.startSync(null)
        val seen = syncFlow.events.test()
        V1Client.idleUntil { syncFlow.syncRepositoryInterface.local.subject.hasObservers() }

        polling.onEvents(arrayListOf<AbstractSyncEvent<*>>(
            SynchronizationUpdateEvent().apply { updateType = SynchronizationUpdateEventUpdateType.Failure },
        ))
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails when more or fewer than one value was emitted; the message lists the
        // values seen.
        assertTrue(seen.values().toString(), seen.values().single() is SyncFlowError)
        syncFlow.stopSync()
    }
}
