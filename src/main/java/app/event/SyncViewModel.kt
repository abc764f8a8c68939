package app.event

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import account.AccountObserver
import account.DeleteBankConnection
import account.GetBankConnection
import app.connection.ConnectionSyncer
import app.dialog.ResourceProvider
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import app.peltatix.AuthResult
import app.peltatix.AuthenticationMode
import logging.AppLogger
import app.sync.ChallengeRequested
import app.sync.EventHandler2
import app.sync.ListAccountFailed
import app.sync.ParamsBase
import app.sync.SyncFlowError
import app.sync.SyncManager
import app.sync.SynchronizedFinished
import app.sync.Task2
import disposables.DisposableBag
import events.EventsRepository
import java.util.UUID
import schedulers.SchedulerProvider

/**
 * The view model of the login process's sync step (LoginLoaderFragment): it turns the sync flow's
 * events into the steps the loader shows (stepLiveData), holds them back while the screen is
 * paused, and carries the AIS widget's authentication result (errorLiveData).
 */
class SyncViewModel : ViewModel(), Injector {

    /** Keys this step's subscription to the bank connections' changes. */
    val uuid: UUID = UUID.randomUUID()

    val stepLiveData = MutableLiveData<EventBase>()
    val errorLiveData = MutableLiveData<AuthResult>()
    /** The AIS widget's result as AisResultHandler posts it (the same live data). */
    val authResult: MutableLiveData<AuthResult> get() = errorLiveData

    /** 1 while the first step runs, 2 once the new connection's second step is shown. */
    var state = 0
    var isPaused = false
    /** Set when the sync ended: the connection states are no longer watched, and the loader leaves (NoEvent). */
    var isLoaded = false
    val pendingEvents = ArrayList<ParamsBase>()
    val disposables = DisposableBag()

    lateinit var syncRepository: Task2
    lateinit var syncFlowInterface: EventHandler2
    lateinit var scheduler: SchedulerProvider
    lateinit var subscribeBankConnectionState: AccountObserver
    lateinit var unsubscribeBankConnectionState: DeleteBankConnection
    lateinit var getBankConnection: GetBankConnection
    lateinit var startAddBankSync: ConnectionSyncer
    lateinit var res: ResourceProvider

    /** Shows a step: at once on the main thread, else posted to it. */
    fun dispatchAction(action: EventBase) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            stepLiveData.value = action
        } else {
            stepLiveData.postValue(action)
        }
    }

    /**
     * The AIS widget authenticated the user at the bank (LoginLoaderAction kind 1): the step starts
     * its first stage again, so the new connection's states and the sync events are acted on.
     */
    fun startBankSync(providerId: String?, authenticationMode: AuthenticationMode?, connectionCreated: Boolean) {
        AppLogger.log("AISP Flow - bank sync started: provider $providerId, mode $authenticationMode, connection created $connectionCreated")
        state = 1
        isLoaded = false
    }

    /** A sync flow event as the loader shows it. */
    fun processEvent(event: ParamsBase) {
        when (event) {
            is app.sync.SynchronizationUpdate -> dispatchAction(SynchronizationUpdate(event.type))
            is ChallengeRequested -> dispatchAction(GoToChallenge(event.syncChallengeInfo))
            is ListAccountFailed -> dispatchAction(ErrorEvent(event.errorType))
            is SyncFlowError -> dispatchAction(ErrorEvent(null))
            is SynchronizedFinished -> {
                isLoaded = true
                dispatchAction(NoEvent.INSTANCE)
            }
        }
    }

    override fun inject(appComponent: AppComponent) {
        val component = appComponent as FeatureComponent
        syncRepository = component.syncRepositoryProvider.get() as Task2
        val syncManager = component.syncManagerProvider.get() as SyncManager
        syncFlowInterface = syncManager
        // The app scheduler (DefaultInjector) is a scheduling.Scheduler; the Rx helpers take the
        // SchedulerProvider type, whose schedulers are static.
        scheduler = SchedulerProvider()
        subscribeBankConnectionState = component.subscribeBankConnectionState()
        unsubscribeBankConnectionState = component.unsubscribeBankConnectionState()
        getBankConnection = GetBankConnection(component.accountsRepositoryProvider.get())
        startAddBankSync = ConnectionSyncer(syncManager, component.eventsRepositoryProvider.get() as EventsRepository)
        res = component.resourceProvider.get()
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
