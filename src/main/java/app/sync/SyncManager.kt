package app.sync

import account.GetBankConnections
import app.bank.usecase.ProviderFetcher
import app.build.Marker
import app.provider.ProviderModel
import app.tracking3.TrackerManager
import app.tracking3.TrackingClient
import app.tracking3.TrackingParamsBuilder
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import coroutines.launch
import dispatch.types.DefaultIoDispatcher
import disposables.DisposableBag
import disposables.Subscription
import eventsrepo.EventsRepository
import extensions.applySchedulers
import kotlin.coroutines.CoroutineContext
import scheduling.Scheduler
import subjects.Subject
import syncrepo.SyncRepository
import app.tracking.TrackingEvent

class SyncManager(val syncRepositoryInterface: Task2, val scheduler: Scheduler, val tracker: ServiceHandle, val getBankConnections: GetBankConnections, val buildConfigWrapper: Marker, val getProviderModel: ProviderFetcher, val eventsRepository: EventsRepository) : SyncManagerInterface, CoroutineScope {
    var subscription: Subscription? = null
    var isRunning: Boolean = false
    private val disposables = DisposableBag()
    var lastChannelDefinitionId: String? = null

    var events: Subject<Any?> = Subject()
    val syncResults: Subject<Any?> = Subject()

    private var scope = Job()
    override val coroutineContext: CoroutineContext
        get() = scope + DefaultIoDispatcher

    override fun notifyTransactions(hasError: Boolean, provider: ProviderModel?, connectionId: String?) {
        // Read once, so a later reset by startSync does not change what the launched coroutine
        // reports.
        val channelDefinitionId = lastChannelDefinitionId
        val trackerManager = tracker as TrackerManager
        // Failures are tracked immediately, while successes are reported from a coroutine.
        if (hasError) {
            val params = TrackingParamsBuilder().apply {
                setBankInfo(hasError, provider, null, provider?.getChannelMode(connectionId), trackerManager.lastTrackingHistoryOrigin.accountInfo.accounts)
            }.build()
            (trackerManager.client as TrackingClient).track(R.array.AddBankTransactions, params)
        } else {
            trackerManager.launch {
                trackerManager.addBankTransactions(channelDefinitionId, provider, connectionId, hasError)
            }
        }
    }
    override fun hasBankConnection(connectionId: String?): Boolean {
        // A null connectionId never matches, and a null connection list yields false.
        return getBankConnections.getConnections()?.any { connectionId != null && it.connectionId == connectionId } ?: false
    }

    override fun startSync(params: SyncParams): Subscription {
        // A cancelled Job cannot start children, so each sync needs a new one after stopSync.
        scope = Job()
        val repository = syncRepositoryInterface as SyncRepository
        // Replace the update stream so that a new synchronization starts from a fresh one
        val updates = repository.updates
        // Completing first ends the previous subscribers instead of leaving them waiting.
        updates.subject.onComplete()
        updates.subject = Subject()
        // Clears the previous sync's channel so it is not reported for this one.
        lastChannelDefinitionId = null
        // Re-read after the swap, so this subscribes to the new subject.
        return repository.updates.subject
            .map { }
            .applySchedulers(scheduler)
            .subscribe(
                {
                    notifyTransactions(false, params.providerSelected, null)
                },
                { throwable ->
                    events.onNext(SyncFlowError(throwable))
                    // Any stream error ends the whole sync, after the error has been emitted.
                    stopSync()
                }
            )
    }



    override fun stopSync() {
        scope.cancel(null)
        disposables.clear()
        // Listeners see completion. A fresh Subject then lets a later sync emit to new
        // subscribers.
        events.onComplete()
        events = Subject()
    }

    override fun notifyAccountsAdded(hasError: Boolean, result: AccountListUpdateEvent, providerModel: ProviderModel?) {
        val trackerManager = tracker as TrackerManager
        val params = TrackingParamsBuilder().apply {
            setBankInfo(hasError, providerModel, result.errorType?.name, providerModel?.getChannelMode(result.channelDefinitionId), origin = trackerManager.trackingOrigin.originFor(TrackingEvent.ADD_BANK))
        }.build()
        (trackerManager.client as TrackingClient).track(R.array.AddBankAccounts, params)
    }

}
