package app.forecast4

import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.account.calc.MiscUtils
import app.account.model.BankAccount
import app.callbacks3.ActionCallback
import app.categories.CategoriesRepository
import com.pelnenex.androlinxo.featurebase.AppContext
import app.events.ForecastsUpdatedEvent
import app.forecast.ContentMarker
import app.forecast3.BankAccountForecastFactory
import logging.AppLogger
import app.receiver.ActionReceiver
import disposables.DisposableBag
import io.reactivex.Observable
import scheduling.Scheduler
import extensions.applySchedulers
import app.launch.AppUtils
import user.UserRepository
import account.AccountFinder
import account.AccountObserver
import account.AccountTypeFilter
import account.GetBankConnection
import rating.holder.RatingEventSaver
import app.user.settings.UserSession
import sentinels.ProgressDialogData
import sentinels.DialogController
import sentinels.Sentinel
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases.RefreshUpcomingTransaction
import com.pelnenex.api.v1.polling.ApiEventPolling
import com.pelnenex.api.v1.polling.ApiRequester
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import com.pelnenex.gwt.rpc.client.dto.upcoming.BankAccountForecast
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence
import com.pelnenex.gwt.rpc.client.exception.FunctionalException
import com.pelnenex.gwt.rpc.client.pfm.events.AbstractSyncEvent
import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEventUpdateType
import com.pelnenex.gwt.rpc.client.pfm.upcoming.AddTransactionOccurrenceAction
import com.pelnenex.gwt.rpc.client.pfm.upcoming.AddUpcomingTransactionAction
import com.pelnenex.gwt.rpc.client.pfm.upcoming.DeleteUpcomingTransactionAction
import com.pelnenex.gwt.rpc.client.pfm.upcoming.EditTransactionOccurrenceAction
import com.pelnenex.gwt.rpc.client.pfm.upcoming.EditUpcomingTransactionAction
import com.pelnenex.gwt.rpc.client.pfm.upcoming.FindUpcomingTransactionsAction
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import budgetmodel.LoadState

/**
 * Manage upcoming transactions
 */
class UpcomingTransactionManager(
    val cache: UpcomingTransactionCache,
    private val categoriesRepository: CategoriesRepository,
    private val userRepository: UserRepository,
    polling: ApiEventPolling,
    val scheduler: Scheduler,
    private val computeForecast: BankAccountForecastFactory,
    val refreshUpcomingTransaction: RefreshUpcomingTransaction,
    private val dialogsRepository: Sentinel,
    val trackRatingEvent: RatingEventSaver,
    private val getBankConnection: GetBankConnection,
    val getBankAccount: AccountFinder,
    private val getBankAccountsByType: AccountTypeFilter,
    subscribeBankConnectionState: AccountObserver
) : ApiEventPolling.ApiRequesterListener {


    var lowBalanceThreshold: Double = 0.0
        private set
    var overdraftThreshold: Double = 0.0
        private set

    /**
     * Cached cash accounts
     */
    @get:JvmName("getCashAccountsCache")
    var cashAccounts: List<BankAccount>? = null

    var forecastListener: ContentMarker? = null

    var upcomingFeatureEnabled: Boolean = false
        private set

    /**
     * The current loading state
     */
    var state: LoadState = LoadState.Idle

    private val pendingByAccount: HashMap<String, Any> = hashMapOf()
    val forecastsByAccount: HashMap<String, BankAccountForecast> = hashMapOf()
    val upcomingByAccount: HashMap<String, ArrayList<OccurrenceComparator>> = hashMapOf()

    val disposables = DisposableBag()

    /**
     * The local broadcast manager
     */
    val localBroadcastManager: LocalBroadcastManager

    var lastForecastRefreshTime = 0L

    init {

        localBroadcastManager = LocalBroadcastManager.getInstance(AppContext.getContext())

        val owner = UUID.randomUUID()
        disposables.add(categoriesRepository.events.subscribe({
            processCashAccounts()
        }) { error -> AppLogger.instance.error(error.localizedMessage) })

        val actionReceiver = ActionReceiver(this, 6)
        val filter = IntentFilter()
        filter.addAction("ACTION_USER_PROPERTIES_UPDATED")
        filter.addAction("ACTION_USER_PERMISSIONS_UPDATED")
        filter.addAction("ACTION_SUCCESSFUL_LOGIN")
        filter.addAction("ACTION_SUCCESSFUL_LOGOUT")
        localBroadcastManager.registerReceiver(actionReceiver, filter)
        polling.addRequester(UpcomingTransactionManager::class.java.simpleName, this)
        subscribeBankConnectionState.subscribe(owner) {
            processCashAccounts()
        }

        // Initial load so the thresholds are set before the first forecast request.
        refreshLowBalanceThreshold()
        refreshOverdraftThreshold()
        refreshUpcomingFeatureFlag()

    }

    /**
     * Fetch the forecasts of the cash accounts
     */
    fun processCashAccounts() {
        val cashAccounts = getCashAccounts()
        cashAccounts?.let {
            // An empty or missing cash account list triggers no fetch.
            if (cashAccounts.isNotEmpty())
                fetchForecasts(cashAccounts)
        }
    }

    /**
     * Fetch the forecasts for given account IDs
     *
     * @param accountIds Set of account IDs
     */
    fun loadAccountsByIds(accountIds: HashSet<String>?) {
        // Ids that match no account become null and are dropped by fetchForecasts.
        if (accountIds == null) return
        val accountList = arrayListOf<BankAccount?>()
        for (accountId in accountIds) {
            accountList.add(getBankAccount.findAccount(accountId))
        }
        fetchForecasts(accountList)
    }

    /**
     * Remove an existing recurring transaction
     *
     * @param callback Callback to invoke when the call is done
     * @param transactionId ID of the recurring transaction
     */
    fun deleteUpcomingTransaction(callback: ActionCallback, transactionId: String) {
        val holder = UpcomingGroupRequest(this, transactionId, callback)
        val api: UpcomingApiHolder = cache.service
        val action = DeleteUpcomingTransactionAction(transactionId)
        api.api.send(action).enqueue(UpcomingTransactionCallback(holder, 3))
    }

    /**
     * Request forecast computation for the given account
     *
     * @param bankAccount Bank account
     */
    fun fetchForecast(bankAccount: BankAccount?) {
        // Each fetch keeps its subscription in disposables; results arrive through
        // onForecastUpdated with force set to true.
        val disposable = computeForecast.createForecast(bankAccount, lowBalanceThreshold, overdraftThreshold)
            .applySchedulers(scheduler)
            .subscribe(
                { bankAccountForecast: BankAccountForecast? -> onForecastUpdated(bankAccountForecast, true) },
                { error: Throwable -> AppLogger.instance.error(error.localizedMessage)}
            )
        disposables.add(disposable)
    }

    /**
     * Adds a given upcoming transaction occurrence
     *
     * @param callback Callback to invoke when the call is done
     * @param upcomingTransactionOccurrence upcomingTransactionOccurrence to add
     */
    fun addTransactionOccurrence(callback: ActionCallback, upcomingTransactionOccurrence: UpcomingTransactionOccurrence, transactionId: String) {
        val holder = UpcomingGroupRequest(this, transactionId, callback)
        // Validation exceptions propagate to the caller before anything is sent; unlike add and
        // edit of whole transactions, nothing is caught here.
        AppUtils.validateOccurrence(transactionId, upcomingTransactionOccurrence)
        val api: UpcomingApiHolder = cache.service
        val action = AddTransactionOccurrenceAction(transactionId, upcomingTransactionOccurrence)
        api.api.send(action).enqueue(UpcomingTransactionCallback(holder, 4))
    }

    /**
     * Edits a given upcoming transaction occurrence
     *
     * @param callback Callback to invoke when the call is done
     * @param upcomingTransactionOccurrence upcomingTransactionOccurrence to edit
     */
    fun editTransactionOccurrence(callback: ActionCallback, upcomingTransactionOccurrence: UpcomingTransactionOccurrence) {
        val occurrenceId = upcomingTransactionOccurrence.id
        var transactionId: String? = null
        // Only modifiedOccurrences are searched; if no cached transaction holds this occurrence
        // id, transactionId stays null and is passed on as null.
        search@ for (entry in cache.transactionsByGroup.values) {
            for (transaction in entry as ArrayList<UpcomingTransaction>) {
                for (occurrence in transaction.modifiedOccurrences) {
                    if (occurrence.id == occurrenceId) {
                        transactionId = transaction.id
                        break@search
                    }
                }
            }
        }
        AppUtils.validateOccurrence(transactionId, upcomingTransactionOccurrence)
        val holder = UpcomingGroupRequest(this, transactionId, callback)
        val api: UpcomingApiHolder = cache.service
        val action = EditTransactionOccurrenceAction(upcomingTransactionOccurrence)
        api.api.send(action).enqueue(UpcomingTransactionCallback(holder, 5))
    }

    /**
     * Request forecast computation for the given accounts
     *
     * @param accounts List of bank accounts
     */
    fun fetchForecasts(accounts: List<BankAccount?>) {
        for (account in accounts.filterNotNull()) {
            fetchForecast(account)
        }
    }

    /**
     * Adds a given upcoming transaction
     *
     * @param callback Callback to invoke when the call is done
     * @param upcomingTransaction Upcoming transaction to add
     */
    fun addUpcomingTransaction(callback: ActionCallback, upcomingTransaction: UpcomingTransaction) {
        // A validation failure is logged, the callback is notified of the failure and the method
        // returns without sending a request.
        try {
            AppUtils.validateUpcomingTransaction(upcomingTransaction)
        } catch (npe: NullPointerException) {
            AppLogger.instance.error("UpcomingTransactionMngr ${npe.message}")
            onRequestFailed(this, callback)
            return
        } catch (e: FunctionalException) {
            AppLogger.instance.error("UpcomingTransactionMngr ${e.message}")
            onRequestFailed(this, callback)
            return
        }

        val holder = UpcomingGroupHolder(this, callback)
        val api: UpcomingApiHolder = cache.service
        val action = AddUpcomingTransactionAction(upcomingTransaction)
        api.api.send(action).enqueue(UpcomingTransactionCallback(holder, 2))
    }

    /**
     * Edit an existing recurring transaction
     *
     * @param callback Callback to invoke when the call is done
     * @param upcomingTransaction Upcoming transaction to edit
     */
    fun editUpcomingTransaction(callback: ActionCallback, upcomingTransaction: UpcomingTransaction) {
        // Same as addUpcomingTransaction: invalid input is logged and the callback is notified
        // of the failure.
        try {
            AppUtils.validateUpcomingTransaction(upcomingTransaction)
        } catch (npe: NullPointerException) {
            AppLogger.instance.error("UpcomingTransactionMngr $npe")
            onRequestFailed(this, callback)
            return
        } catch (e: FunctionalException) {
            AppLogger.instance.error("UpcomingTransactionMngr $e")
            onRequestFailed(this, callback)
            return
        }

        val holder = UpcomingGroupHolder(this, callback)
        val api: UpcomingApiHolder = cache.service
        val action = EditUpcomingTransactionAction(upcomingTransaction)
        api.api.send(action).enqueue(UpcomingTransactionCallback(holder, 1))
    }

    /**
     * Find all upcoming transactions. If a search is already running this request is ignored
     *
     * @param accountIds ID of the account to search, or null for all accounts
     * @return An observable of the search result, empty if a search is already running
     */
    fun findUpcomingTransactions(accountIds: String?): Observable<Any> {
        // The check and the set of state share one lock, and it is the same monitor as the
        // @Synchronized forecast handler, so two callers cannot both start a search; the loser
        // gets an empty Observable and sends no request.
        synchronized(this) {
            if (state === LoadState.Finding) {
                return Observable.empty()
            }
            state = LoadState.Finding
        }
        // Sent after state becomes Finding, so receivers that read the state see the running
        // search.
        localBroadcastManager.sendBroadcast(Intent("ACTION_FIND_UPCOMING_STATE_CHANGED"))


        val api: UpcomingApiHolder = cache.service
        // A null accountIds sends a null account filter (all accounts); a non-numeric value throws
        // NumberFormatException.
        val action = FindUpcomingTransactionsAction(accountIds?.toLong(), true)

        return api.api.sendRx(action).map<Any> { it.transactions ?: HashMap<String?, ArrayList<UpcomingTransaction?>?>() }
            .doOnNext { result -> UpcomingStateCallback(this, 0).invoke(result) }
            .doOnError { resetFindState() }
            .doOnDispose { resetFindState() }
    }

    private fun resetFindState() {
        synchronized(this) {
            if (state !== LoadState.Finding) return
            state = LoadState.Idle
        }
        localBroadcastManager.sendBroadcast(Intent("ACTION_FIND_UPCOMING_STATE_CHANGED"))
    }

    /**
     * Find all upcoming transactions of an account. If a search is already running this request is ignored
     *
     * @param callback Callback to invoke when the call is done
     * @param accountId ID of the account to search
     */
    fun findUpcomingTransactionsForAccount(accountId: String, callback: UpcomingLoadCallback) {
        // Same guard as findUpcomingTransactions: while a search is running this call returns
        // without touching the callback.
        synchronized(this) {
            if (state === LoadState.Finding) {
                return
            }
            state = LoadState.Finding
        }
        localBroadcastManager.sendBroadcast(Intent("ACTION_FIND_UPCOMING_STATE_CHANGED"))

        val holder = UpcomingLoadConfig(this, callback)
        val api: UpcomingApiHolder = cache.service
        // accountId must be a numeric string; toLong throws NumberFormatException otherwise, after
        // state has already been set to Finding.
        val action = FindUpcomingTransactionsAction(accountId.toLong(), true)
        api.api.send(action).enqueue(UpcomingTransactionCallback(holder, 0))
    }

    /**
     * Returns the active cash accounts, cached after the first call
     *
     * @return The list of active cash accounts
     */
    fun getCashAccounts(): List<BankAccount>? {
        // A null field means not loaded yet. An empty list is cached too, so it stays empty until
        // refreshForecast clears it.
        if (cashAccounts != null) {
            return cashAccounts
        }
        var cAccounts = getBankAccountsByType.getAccountsByType(AccountTypeV3.CASH_ACCOUNT)
        cAccounts = cAccounts.toMutableList().filter { account -> MiscUtils.isActiveCashAccount(account) }
        cashAccounts = cAccounts
        return cashAccounts
    }

    /**
     * Check whether the user has already created an upcoming transaction or not on the given account
     *
     * @param accountId ID of the given account
     * @return Whether the user has already created an upcoming transaction or not
     */
    fun hasUserCreatedTransaction(accountId: String?): Boolean {
        val transactionsMap = cache.filterByKey(accountId)
        for (list in transactionsMap.values) {
            for (upcomingTransaction in list as ArrayList<UpcomingTransaction>) {
                if (upcomingTransaction.isCreatedByUser) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Reload the 'Upcoming transactions feature' flag
     *
     * @return True if the value has changed
     */
    fun refreshUpcomingFeatureFlag(): Boolean {
        val prev = upcomingFeatureEnabled
        // The feature counts as enabled whenever any permission object exists for it.
        upcomingFeatureEnabled = userRepository.getPermission(Feature.UpcomingTransactions) != null
        return upcomingFeatureEnabled != prev
    }

    /**
     * Reload the 'Low balance threshold'
     *
     * @return True if the value has changed
     */
    fun refreshLowBalanceThreshold(): Boolean {
        val prev = lowBalanceThreshold
        // A missing preference falls back to 0.0. A new threshold applies only to forecasts
        // fetched afterwards.
        lowBalanceThreshold = userRepository.lowBalanceThreshold
        return lowBalanceThreshold != prev
    }

    /**
     * Reload the 'Overdraft balance threshold'
     *
     * @return True if the value has changed
     */
    fun refreshOverdraftThreshold(): Boolean {
        val prev = overdraftThreshold
        overdraftThreshold = (userRepository as UserSession).properties.getDouble("alerts.overdraft.threshold.long") ?: 0.0
        return overdraftThreshold != prev
    }

    /**
     * Refresh the forecast of the given account, or of all cash accounts when no account is given
     *
     * @param accountId ID of the bank account to compute forecast
     * @param triggered Whether to refresh even if the last refresh is less than a second old
     */
    fun refreshForecast(accountId: String?, triggered: Boolean) {
        // The cash account cache is cleared even when the refresh is throttled, so the next
        // getCashAccounts call queries the accounts again.
        cashAccounts = null
        val now = System.currentTimeMillis()
        // Untriggered refreshes are throttled to one per second. Example: last refresh at 10_000
        // ms, call at 10_800 ms gives 800 <= 1000, so it is skipped unless triggered is true.
        if (triggered || now - lastForecastRefreshTime > 1000L) {
            if (accountId != null) {
                val account = getCashAccounts()?.firstOrNull { bankAccount -> bankAccount.id == accountId }
                fetchForecast(account)
            } else {
                processCashAccounts()
            }
            // The timestamp is taken after the fetches are dispatched; the forecasts themselves
            // complete asynchronously.
            lastForecastRefreshTime = System.currentTimeMillis()
        }
    }

    /**
     * Callback invoked when a forecast is updated
     *
     * @param forecast New value of the forecast
     * @param force Whether to notify the listeners of the update or not
     */
    @Synchronized
    fun onForecastUpdated(forecast: BankAccountForecast?, force: Boolean) {
        // A null forecast is logged and dropped; forecastListener is not told.
        if (forecast == null) {
            AppLogger.instance.error("YYiiikes forecast is null !")
            return
        }
        val account = forecast.bankAccountId?.let { getBankAccount.findAccount(it) }
        val accountId = account?.id

        // An unknown account is reported to forecastListener as a compute error and nothing is
        // stored.
        if (account == null || accountId == null) {
            AppLogger.instance.error("YYiiikes could not find bank account with id " + forecast.bankAccountId)
            forecastListener?.onComputeForecastError(forecast.bankAccountId)
            return
        }
        // forecastsByAccount and upcomingByAccount are plain HashMaps written from scheduler
        // callbacks; this method is @Synchronized so those writes happen one at a time.
        forecastsByAccount.put(accountId, forecast)
        computeUpcomingTransactions(accountId)
        // Listeners are notified only when force is true; fetchForecast always passes true.
        if (force)
        {
            EventBus.getDefault().post(ForecastsUpdatedEvent())
            localBroadcastManager.sendBroadcast(Intent("ACTION_FORECASTS_UPDATED"))
            forecastListener?.onBankAccountRefreshed(accountId)
        }
    }

    /**
     * Compute upcoming occurrences for the next 30 days
     */
    fun computeUpcomingTransactions(accountId: String) {
        val map = cache.filterByKey(accountId)
        map?.let {
            val list = map[accountId] as List<UpcomingTransaction>?
            if (list != null) {
                val computedUpcoming = ArrayList<OccurrenceComparator>()
                // Iterates over a copy so the loop does not see changes made to the cached list
                // meanwhile.
                val copy = ArrayList<UpcomingTransaction>(list)

                val date = DateUtils.getPelnenexDate(Date())
                // The display window runs from today to today + 30 days.
                val limitDate = DateUtils.addDays(date, 30)

                for (recurring in copy) {
                    val comparator = OccurrenceComparator()
                    comparator.occurrences = arrayListOf<Any?>()
                    // Transactions with no occurrence after today are skipped and get no entry in
                    // the result.
                    val nextOccurrence = recurring.nextOccurrenceAfter(date) ?: continue
                    comparator.occurrence = nextOccurrence
                    val nextExpected = nextOccurrence.expectedDate
                    var occurrencesFromTo: MutableList<UpcomingTransactionOccurrence>? = null

                    // compute upcoming transactions if the next one is in the display interval
                    if (nextExpected == null || nextExpected.compareTo(limitDate) <= 0)
                        // Occurrences are expanded only when the next one is undated or falls on
                        // or before limitDate.
                        occurrencesFromTo = limitDate?.let {
                            recurring.occurrencesFromTo(date, it, false, true)
                        }
                    occurrencesFromTo?.let { elements ->
                        val size = elements.size
                        // Truncates at the first occurrence whose display date is past limitDate;
                        // everything from there on is dropped, including later in-window ones.
                        // Example: display dates on days 5, 20, 35, 12 with limit day 30 keep only
                        // days 5 and 20.
                        for (index in 0 until size) {
                            val displayDate = elements[index].displayDate
                            // remove elements that are beyond limitDate
                            if (displayDate != null && displayDate.compareTo(limitDate) > 0) {
                                // sub list starts at that element in order to also remove it
                                elements.subList(index, elements.size).clear()
                                comparator.occurrences = ArrayList<Any?>(elements)
                                break
                            }
                            // Reached only when no element exceeded limitDate, so the whole list
                            // is kept. An empty list never enters the loop and occurrences stays
                            // empty.
                            if (index == elements.size - 1) comparator.occurrences = ArrayList<Any?>(elements)
                        }
                    }
                    // The category is tracked even when no occurrence falls inside the window.
                    categoriesRepository.findCategory(nextOccurrence.categoryId)
                    computedUpcoming.add(comparator)
                }
                AppLogger.instance.info("upcomingTransactions => $list")
                // Replaces the whole entry for the account rather than merging.
                upcomingByAccount[accountId] = computedUpcoming
            }
        }
    }

    override fun onAdjustFrequency(list: List<ApiRequester>, apiRequester: ApiRequester) {

    }


    /**
     * Retrieves accounts group ids from all the events and use it to get the accounts and refresh them
     */
    override fun onEvents(events: ArrayList<AbstractSyncEvent<*>>?) {
        if (events == null || events.size == 0)
            return

        val accounts: MutableList<BankAccount> = ArrayList()

        for (baseEvent in events) {
            // Only successful synchronization updates trigger a refresh; other events are ignored.
            if (baseEvent is SynchronizationUpdateEvent && baseEvent.updateType == SynchronizationUpdateEventUpdateType.Success) {
                val paySync = baseEvent as SynchronizationUpdateEvent
                val accountGroupId = paySync.accountGroupId
                if (accountGroupId != null) {
                    // A group id with no known bank connection is skipped.
                    val bankConnection = getBankConnection.findBankConnection(accountGroupId) ?: continue
                    for (account in bankConnection.bankAccounts.filterIsInstance<BankAccount>()) {
                        if (MiscUtils.isActiveCashAccount(account)) {
                            AppLogger.instance.info("bankAccount Balance => ${account.balance}")
                            accounts.add(account)
                        }
                    }
                }
            }
        }

        if (accounts.size > 0)
            // Upcoming transactions are refreshed first, then forecasts are fetched on success and
            // on error alike, so a failed refresh still recomputes the forecasts from cached data.
            disposables.add(refreshUpcomingTransaction.execute().applySchedulers(scheduler)
                .subscribe({ result ->
                    fetchForecasts(accounts)
                }, { throwable: Throwable ->
                    AppLogger.instance.error(throwable.localizedMessage)
                    fetchForecasts(accounts)
                }))
    }

    companion object {

        /**
         * Hides the progress dialog and notifies the callback of the failure
         */
        @JvmStatic
        fun onRequestFailed(manager: UpcomingTransactionManager, callback: ActionCallback?) {
            // The progress dialog is hidden before the callback runs, so the callback may show a
            // new one.
            (manager.dialogsRepository as DialogController).progressDialogs.value.onNext(ProgressDialogData(false, null))
            callback?.onError()
        }

        /**
         * Hides the progress dialog and notifies the callback of the success
         */
        @JvmStatic
        fun onRequestSucceeded(manager: UpcomingTransactionManager, callback: ActionCallback?) {
            (manager.dialogsRepository as DialogController).progressDialogs.value.onNext(ProgressDialogData(false, null))
            callback?.onSuccess()
        }
    }

}
