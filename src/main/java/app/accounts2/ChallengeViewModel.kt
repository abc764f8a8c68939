/*
 * Turns account-list update events into UI states posted on a LiveData, either starting a
 * challenge or reporting new accounts. SyncEventObserver appends events to receivedEvents. Once
 * enough events have arrived, it calls handleChallengeRequested or handleNewProviderAccounts,
 * which read bankConnection and post through postState. postState is the single path to state, and
 * it also restores event polling for PRESET_FOUR and PRESET_FIVE. inject must run before any
 * handler, since all six dependencies are lateinit fields that it alone assigns.
 */
package app.accounts2

import account.AccountActionsUseCase
import account.GetBankConnection
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.model.BankConnection
import app.bank.usecase.ProviderSearch2
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import app.sync.Task2
import com.pelnenex.domain.provider.Provider
import com.pelnenex.gwt.rpc.client.dto.account.OperationUpdateInfoType
import com.pelnenex.gwt.rpc.client.dto.account.ProviderAccountInfoStatus
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEvent
import disposables.DisposableBag
import events.EventsRepository
import kotlinx.coroutines.launch
import logging.AppLogger
import scheduling.Scheduler

class ChallengeViewModel : ViewModel(), Injector {

    lateinit var eventRepository: EventsRepository

    lateinit var syncService: Task2

    lateinit var scheduler: Scheduler

    lateinit var getProvider: ProviderSearch2

    lateinit var makeBankConnectionRunning: AccountActionsUseCase

    lateinit var bankConnectionRepository: GetBankConnection

    val compositeDisposable = DisposableBag()

    /**
     * Written with postValue, so any thread may post. Values posted in quick succession may reach
     * observers only as the last one.
     */
    val state = MutableLiveData<AccountsBase>()

    /**
     * Assigned from outside this class. While it is null, the handlers skip the provider lookup
     * and markRunning.
     */
    var bankConnection: BankConnection? = null

    /**
     * Filled by SyncEventObserver, which compares its size with the connection's counted channels
     * before dispatching.
     */
    val receivedEvents = ArrayList<AccountListUpdateEvent>()


    /**
     * Always posts PRESET_ONE first, even when the event is not a challenge request.
     */
    fun handleChallengeRequested(event: AccountListUpdateEvent) {
        AppLogger.logger.log("onAccountListUpdateEvent : ${event.operationUpdate?.type?.name}")
        postState(Presets.PRESET_ONE)

        if (event.operationUpdate?.type == OperationUpdateInfoType.ChallengeRequested) {
            // Nothing more happens when bankConnection or its providerId is null.
            bankConnection?.providerId?.let {
                val physicalProviderId = it.toLong()
                viewModelScope.launch {
                    try {
                        // The lookup and the array cast both run inside the try, so any failure
                        // here posts PRESET_FOUR, which also restores polling.
                        val provider =
                            getProvider.findProviderOrEmpty(physicalProviderId.toString()).provider

                        // The credentials are those of the provider's channel definition whose id
                        // equals the event's channelDefinitionId. They are null when the provider
                        // is missing or no id matches.
                        val info = ChallengeInfo(
                            bankConnection?.id,
                            event.channelDefinitionId,
                            provider?.channelDefinitions?.firstOrNull { event.channelDefinitionId == it.id }?.credentials,
                            event.operationUpdate?.values as Array<String>?
                        )

                        postState(StartChallenge(challengeInfo = info))
                    } catch (e: Throwable) {
                        postState(Presets.PRESET_FOUR)
                    }
                }

            }
        }
    }

    fun handleNewProviderAccounts(event: AccountListUpdateEvent) {
        // Only accounts with status New count. A null account list or no New accounts posts
        // PRESET_THREE. Example: three accounts with one New posts NewAccounts(1).
        event.providerAccounts?.filter { it.status == ProviderAccountInfoStatus.New }
            ?.let { accounts ->
                if (accounts.isNotEmpty()) {
                    postState(NewAccounts(accounts.size))

                    bankConnection?.let {
                        // markRunning is called synchronously; the launched coroutine only logs.
                        makeBankConnectionRunning.markRunning(it.id)

                        viewModelScope.launch {
                            AppLogger.logger.log("updateBankAccountSuccessful : $it")
                        }
                    }
                } else {
                    postState(Presets.PRESET_THREE)
                }
            } ?: postState(Presets.PRESET_THREE)
    }

    fun postState(action: AccountsBase) {
        // Both failure presets restore polling before the state is posted.
        if (action == Presets.PRESET_FOUR || action == Presets.PRESET_FIVE) {
            eventRepository.restorePolling()
        }

        state.postValue(action)
    }

    /**
     * Casts to FeatureComponent, so any other AppComponent throws ClassCastException. The sync
     * repository must also be a Task2.
     */
    override fun inject(appComponent: AppComponent) {

        (appComponent as FeatureComponent).apply {
            eventRepository = eventsRepositoryProvider.get()
            syncService = syncRepositoryProvider.get() as Task2
            scheduler = createSchedulerProvider()
            getProvider = createLoaderUseCase()
            makeBankConnectionRunning = provideAccountsAction()
            bankConnectionRepository = provideAccountsSource()
        }

    }


    /**
     * Disposes the bag before the base class clears.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
