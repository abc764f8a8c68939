/*
 * Drives one bank synchronization at a time: startSync subscribes to the repository's update
 * subject, onSyncEvent sorts each account-list or synchronization update into tracking calls and
 * flow events, and challenges are resolved on a coroutine that publishes to syncResults. Screens
 * listen on events, which stopSync completes and replaces, so they must resubscribe for each run.
 * Coroutines run on Dispatchers.IO under a Job that startSync recreates and stopSync cancels. Both
 * tracking methods cast tracker to TrackingScope and throw if it is anything else.
 */
package app.sync

import account.GetBankConnections
import app.bank.usecase.ProviderFetcher
import app.build.Marker
import app.provider.ProviderModel
import app.tracking3.TrackingParams
import app.tracking3.TrackingScope
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.gwt.rpc.client.dto.account.OperationUpdateInfoType
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEventErrorType
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEventUpdateType
import com.pelnenex.gwt.rpc.client.pfm.events.SyncEvent
import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEventUpdateType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import disposables.DisposableBag
import events.EventsRepository
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import extensions.applySchedulers
import kotlin.coroutines.CoroutineContext
import scheduling.Scheduler
import app.tracking.TrackingEvent

class SyncManager(val syncRepositoryInterface: Task2, val scheduler: Scheduler, val tracker: ServiceHandle, val getBankConnections: GetBankConnections, val buildConfigWrapper: Marker, val getProviderModel: ProviderFetcher, val eventsRepository: EventsRepository) : EventHandler2, CoroutineScope {
    var syncDisposable: Disposable? = null
    var isRunning: Boolean = false
    val disposables = DisposableBag()
    /**
     * Reset to null by each startSync and read by notifyTransactions for the success tracking
     * call.
     */
    var lastChannelDefinitionId: String? = null

    /**
     * A var because stopSync completes this subject and swaps in a new one; old subscribers stop
     * receiving.
     */
    var events: PublishSubject<Any> = PublishSubject.create()
    /**
     * Never completed or replaced, so subscribers stay attached across runs.
     */
    val syncResults: PublishSubject<Any> = PublishSubject.create()

    /**
     * A cancelled Job cannot start new coroutines, so startSync installs a fresh one per run.
     */
    private var scope = Job()
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.IO

    override fun notifyTransactions(hasError: Boolean, provider: ProviderModel?, connectionId: String?) {
        val channelDefinitionId = lastChannelDefinitionId
        val trackerManager = tracker as TrackingScope
        // Failures are tracked at once on this thread; success is tracked from a coroutine on the
        // tracker's own scope.
        if (hasError) {
            val params = TrackingParams().apply {
                fillTrackingParams(hasError, provider, null, provider?.getChannelMode(connectionId), trackerManager.getLastTrackingHistoryOrigin())
            }.snapshot()
            trackerManager.tracker.track(R.array.AddBankTransactions, params)
        } else {
            trackerManager.launch {
                trackerManager.addBankTransactions(channelDefinitionId, provider, connectionId, hasError)
            }
        }
    }
    override fun hasBankConnection(connectionId: String?): Boolean {
        // False when connectionId is null, the connection list is null, or no connection has that
        // id.
        return getBankConnections.execute()?.any { connectionId != null && it.id == connectionId } ?: false
    }

    override fun startSync(params: SyncParams?): Disposable {
        scope = Job()
        val repository = syncRepositoryInterface
        // Replace the update stream so that a new synchronization starts from a fresh one
        val updates = repository.local
        // Completing the old subject first ends any earlier subscriber's stream, so two runs never
        // share updates.
        updates.subject.onComplete()
        updates.subject = PublishSubject.create()
        lastChannelDefinitionId = null
        // The returned Disposable belongs to the caller; stopSync does not dispose it, as it is
        // not added to disposables.
        return repository.local.subject
            .applySchedulers(scheduler)
            .subscribe(
                { event ->
                    onSyncEvent(event, params?.providerSelected)
                },
                { throwable ->
                    events.onNext(SyncFlowError(throwable))
                    // The error reaches events before stopSync completes and replaces that
                    // subject.
                    stopSync()
                }
            )
    }



    /**
     * One update of the synchronization as the event polling hands it on (the branches of
     * UpdateTypeMapping's tables): tracked, then told to the sync flow's screens on events, a bank's
     * challenge on syncResults.
     */
    fun onSyncEvent(event: SyncEvent, provider: ProviderModel?) {
        when (event) {
            is AccountListUpdateEvent -> when (event.updateType) {
                AccountListUpdateEventUpdateType.Success -> notifyAccountsAdded(false, event, provider)
                // Tracks first, then reports; a missing errorType falls back to the generic Error.
                AccountListUpdateEventUpdateType.Failure -> {
                    notifyAccountsAdded(true, event, provider)
                    events.onNext(ListAccountFailed(event.errorType ?: AccountListUpdateEventErrorType.Error))
                }
                else -> {}
            }
            is SynchronizationUpdateEvent -> when (event.updateType) {
                SynchronizationUpdateEventUpdateType.Success -> {
                    notifyTransactions(false, provider, event.accountGroupId)
                    events.onNext(SynchronizedFinished(event.accountGroupId))
                }
                SynchronizationUpdateEventUpdateType.Failure -> {
                    notifyTransactions(true, provider, event.accountGroupId)
                    events.onNext(SyncFlowError(IllegalStateException("Synchronization failed")))
                }
                else -> {
                    // Updates without an operationUpdate are dropped.
                    val update = event.operationUpdate ?: return
                    val connection = getBankConnections.execute()?.find { it.id == event.accountGroupId }
                    // Without a known connection and providerId, a ChallengeRequested falls to the
                    // next branch and is sent as a plain SynchronizationUpdate.
                    if (update.type == OperationUpdateInfoType.ChallengeRequested && connection?.providerId != null) {
                        // Null values are dropped, so ["a", null, "b"] becomes ["a", "b"].
                        launch { SyncAccountsCoroutine(connection.providerId, event, connection.id, update.values.filterNotNull().toTypedArray()) }
                    } else if (update.type != null) {
                        events.onNext(SynchronizationUpdate(update.type))
                    }
                }
            }
        }
    }

    override fun stopSync() {
        // Until the next startSync the Job stays cancelled, so later launches end at once.
        scope.cancel(null)
        disposables.clear()
        events.onComplete()
        events = PublishSubject.create()
    }

    override fun notifyAccountsAdded(hasError: Boolean, result: AccountListUpdateEvent, providerModel: ProviderModel?) {
        val trackerManager = tracker as TrackingScope
        val params = TrackingParams().apply {
            // The channel mode is looked up by the event's channel definition id, and the origin
            // is read for ADD_BANK.
            fillTrackingParams(hasError, providerModel, result.errorType?.name, providerModel?.getChannelMode(result.channelDefinitionId), trackingOrigin = trackerManager.getTrackingOrigin.read(TrackingEvent.ADD_BANK))
        }.snapshot()
        trackerManager.tracker.track(R.array.AddBankAccounts, params)
    }

}
