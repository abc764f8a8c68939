/*
 * Runs the accounts tab as a state machine. The transitions built in init turn UI events into
 * moves between the Init, Loading, Content, TransactionByAccountTab, ViewSelectionInit and
 * ViewSelection states. Each state's entry action pushes a screen key into currentScreen, and
 * screen() turns that key into a WorkflowScreen. Callbacks from the screens are either sent to the
 * state machine as Event objects or turned straight into MainOutput values on the result subject,
 * which the host carries out. Account data goes from fetchAccountsScreenItems, through a
 * GetAccounts event, into accountScreenData, and alerts, user property updates and bank connection
 * changes start that loop again. resume() falls back to start() while the machine has no history,
 * and abort() or cancel() release the job, observers and subscriptions.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts

import androidx.lifecycle.Observer
import account.AccountObserver
import account.DeleteBankConnection
import account.GetBankConnection
import account.HasAccounts
import account.LastSuccessSyncDateGetter
import account.SyncStatusChecker
import account.SynchronizeBankConnections
import account.TotalBalanceCalculator
import app.accounts.detail2.Checkings
import app.accounts.detail2.Loan2
import app.accounts.detail2.Savings2
import app.actioncard.ActionCardData
import app.actioncards.ActionCardsSource
import addaccount.AddAccountParams
import additionalinfo.model.ActionCardDetails.AdditionalInformationDisplay
import additionalinfo.model.ActionCardDetails
import additionalinfo.model.ActionCardDetails.CloseAction
import additionalinfo.model.ActionCardDetails.ConnectAction
import additionalinfo.model.ConnectionAction
import additionalinfo.model.ActionCardDetails.ErrorAction
import additionalinfo.model.ExtendedAction
import additionalinfo.model.RefreshAction
import connection.TrackingInfo
import alerts.AlertsRepository
import alerts.AlertsGetter
import alerts.AlertsObserver
import app.build.Marker
import app.dialog.FinancialValue
import app.dialog.ResourceProvider
import app.account.model.BankAccount
import app.account.subtype.AddedBankConnection
import com.pelnenex.domain.connection.Channel
import app.account.subtype.BaseKey
import app.account.subtype.DeletedBankAccount
import app.account.subtype.DeletedBankConnection
import app.account.subtype.EmptyKey
import app.account.subtype.NewAddedBankConnection
import app.account.subtype.UpdatedBankAccount
import app.account.subtype.UpdatedBankConnection
import auth.AuthConfigHolder
import auth.AuthJWTInfo
import api.holders.ApiConfigHolder
import api.holders.WebViewServiceHolder
import logging.AppLogger
import app.alvolix.AlvoLixFetcher
import app.alvolix.ViewsRepositoryLink
import app.lorsadex.AlvoLixViewModel
import observers.SharedPreferencesStore
import app.bank.usecase.ProviderSearch2
import rating.holder.RatingDependencies
import app.rating2.RatingTriggerParams
import extensions.applySchedulers
import app.misc.EmptyHolder
import scheduling.Scheduler
import sessions.SessionsRepositoryInterface
import statemachine.StateMachine
import statemachine.UiEvent
import app.connection.DateFormatter
import app.tracking3.PropertyKeys
import app.tracking3.TrackingParams
import app.tracking.EventCategory
import tracking.Tracker2
import tracking.TrackingOrigin
import app.text.CommonUtils
import app.tracking2.TrackingRepositoryHolder
import app.transactions3.AccountKind
import app.transactions3.TransactionSearchParams
import budgetmodel.LoadState
import user.UserRepository
import app.flags.Marker as UserPropertiesState
import app.flags.Ready
import app.user.settings.UserSession
import com.google.gson.Gson
import java.net.URL
import app.flags.UserRepositoryHolder
import app.flags.UserRepositoryWrapper
import app.launch.NavigatorHelper
import app.launch.EditorHelpers
import app.investments.InvestmentRepository
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.models.cards.Card
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.managers.TrendsManager
import com.pelnenex.androlinxo.featurebase.ui._v2.AndroidEvents
import com.pelnenex.androlinxo.featurebase.ui._v2.MainOutput
import com.pelnenex.androlinxo.featurebase.ui._v2.core.FSMOutput
import com.pelnenex.androlinxo.featurebase.ui._v2.core.Workflow
import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowWidget
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.AccountsScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.AccountsTabEnum
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountFirstSyncItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountLoadingItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.IAccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.AccountDetailScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAllAccountsScreenItems
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.UserPropertyProAccount
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.settingsviewselection.SettingsViewsSelectionScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.IsAddFlagSecure
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsView
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsViewModel
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsActivity
import com.pelnenex.androlinxo.featurebase.ui.braze.BrazeContentCardsActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.connections.ConnectionsSettingsActivity
import com.pelnenex.api.v2.services.WidgetServiceType
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import com.pelnenex.domain.provider.Provider
import com.pelnenex.gwt.rpc.client.dto.alerts.AlertInfo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import java.util.UUID
import kotlin.coroutines.CoroutineContext

/**
 * Acts as the event handler for every screen it builds, since each screen gets this instance. It
 * is also a CoroutineScope: its launch blocks run on the main dispatcher and stop when job is
 * cancelled. The lateinit dependencies are injected after construction and must all be set before
 * start() runs.
 */
class AccountsWorkflow(override val viewFactory: AccountsViewFactory) : SettingsViewsSelectionScreen.Events,
    AccountsScreen.Events, AccountDetailScreen.Events,
    TransactionScreen.Events, AndroidEvents.ActivityLifecycle,
    AndroidEvents.BottomNavigationView, Workflow, CoroutineScope {

    /**
     * The tag constants are the destination values sent with account detail tracking.
     */
    companion object {
        /**
         * Joined with a credit card id in onCreditCardSelected, so a card id "42" is tracked as
         * "AccountDetailCb_42".
         */
        const val ACCOUNT_DETAIL_CB_PREFIX_TAG = "AccountDetailCb_"
        const val ACCOUNT_DETAIL_FORECAST_TAG = "Forecast"
        const val ACCOUNT_DETAIL_TRANSACTIONS_TAG = "Account"

        /** The uncategorized model's state changed (AccountsChangeObserver kind 0). */
        @JvmStatic
        fun handleUncategorizedModelState(target: AccountsWorkflow, state: LoadState?) {
            // Forwards to the same handler as observerModelState, so callers outside the LiveData
            // observer get the same Idle-only refresh of the notification count.
            target.onUncategorizedDataModelChanged(state)
        }
    }

    /**
     * As a BehaviorSubject it replays the last emitted output to each new subscriber of result().
     */
    private val result = BehaviorSubject.create<FSMOutput>()
    /**
     * Holds only a key. screen() maps each emission to a newly built WorkflowScreen.
     */
    private val currentScreen = BehaviorSubject.create<String>()

    /**
     * Starts with a default value so sendPendingNotificationNumber has an object to update before
     * the first fetch finishes.
     */
    private val accountScreenData =
        BehaviorSubject.createDefault(AccountsScreen.AccountScreenData())
    /**
     * Has no initial value, so refreshHeaderAccountTransactions finds no previous subtitle until a
     * header has been published once.
     */
    private val accountTransactionScreenData = BehaviorSubject.create<TransactionScreen.TransactionScreenData>()
    /**
     * onRestoreState publishes saved scroll state here for the accounts screen.
     */
    private val accountStateScreenData = BehaviorSubject.create<AccountsScreen.AccountSavedStateData>()

    private var currentTabSelectedInDetail: String? = null
    /**
     * Read by onSearchClick, which narrows the search to one account only when this holds an
     * AccountItem.
     */
    private var selectedAccount: IAccountItem? = null

    /**
     * Sets the totals, tab tags and transaction account types. Each fetch overwrites it with the
     * tab name stored in preferences, and onResumeOnTab also sets it.
     */
    var currentFilter: AccountsTabEnum = AccountsTabEnum.All
    /**
     * Set once in init. Every use goes through a safe call.
     */
    private var stateMachine: StateMachine? = null
    /**
     * Kept in a field so cancel() can remove this exact instance. An observeForever registration
     * stays until it is removed explicitly.
     */
    private val observerModelState = Observer<LoadState> { onUncategorizedDataModelChanged(it) }

    /**
     * start() replaces it, because after abort() has cancelled a job, launch on that job would not
     * run anything.
     */
    private var job: Job = Job()

    /**
     * Read again on each launch, so coroutines pick up the job that start() installed most
     * recently.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Reading any of these lateinit dependencies before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var res: ResourceProvider
    lateinit var trendsManager: TrendsManager
    lateinit var tracker: Tracker2
    lateinit var scheduler: Scheduler
    lateinit var synchronizeBankConnections: SynchronizeBankConnections
    lateinit var hasBankConnection: HasAccounts
    lateinit var subscribeBankConnectionState: AccountObserver
    lateinit var unsubscribeBankConnectionState: DeleteBankConnection
    lateinit var hasBankConnectionRunning: SyncStatusChecker
    lateinit var alertsRepositoryInterface: AlertsRepository
    lateinit var observeAlerts: AlertsObserver
    lateinit var observeUserProperties: UserRepositoryHolder
    lateinit var getAlerts: AlertsGetter

    lateinit var requestUserProperties: UserRepositoryWrapper

    lateinit var userRepositoryInterface: UserRepository

    lateinit var refreshAlvoLix: ViewsRepositoryLink
    lateinit var getFilteredViewsIds: AlvoLixFetcher
    lateinit var getAllAccountsScreenItems: GetAllAccountsScreenItems
    lateinit var getBankConnection: GetBankConnection
    lateinit var getLastSyncFormattedString: DateFormatter
    lateinit var getProvider: ProviderSearch2
    /**
     * Cast to SharedPreferencesStore wherever the last selected tab is read or written.
     */
    lateinit var preferences: observers.Observer
    lateinit var alvoLixManager: AlvoLixViewModel
    lateinit var userPropertyProAccount: UserPropertyProAccount
    lateinit var wealthRepository: InvestmentRepository
    lateinit var needToShowRatingPopup: RatingDependencies
    lateinit var isAddFlagSecure: IsAddFlagSecure
    lateinit var getLastTrackingHistoryOrigin: TrackingRepositoryHolder
    lateinit var getLoanOfferSessionId: WebViewServiceHolder
    lateinit var getLoanOfferUrl: ApiConfigHolder
    lateinit var jwtAuthentification: AuthConfigHolder
    lateinit var getLastSuccessSyncDate: LastSuccessSyncDateGetter
    lateinit var getBankAccountBalance: TotalBalanceCalculator
    lateinit var hideActionCard: ActionCardsSource
    lateinit var getSavingsAccountExpectedTabTag: EmptyHolder
    lateinit var buildConfig: Marker

    /**
     * Identifies this instance's subscription to bank connection events; start() subscribes with
     * it and cancel() unsubscribes with it.
     */
    private val uuid: UUID = UUID.randomUUID()
    /**
     * Passed into getAllAccountsScreenItems and indexed by onClickOnTopContentCards, so it must
     * match the cards the screen shows.
     */
    private var lastBrazeCards: List<Card>? = null

    /**
     * Holds one-shot requests (view loading, loan session, JWT sign-in). cancel() clears it.
     */
    private var compositeDisposable = CompositeDisposable()
    /**
     * Holds the long-lived alert and user property streams. addObservables clears it before
     * subscribing again, so repeated resumes do not stack subscriptions.
     */
    private val observablesDisposable = CompositeDisposable()
    /**
     * Caches transaction widgets by KEY so the same tag returns the same widget.
     */
    private var accountDetailWidgets: MutableList<WorkflowWidget<*, *>> = mutableListOf()

    /**
     * The badge text, or null when the count is zero. It is reused whenever a new
     * AccountScreenData is built.
     */
    private var lastPendingNotificationNumber: String? = null
    /**
     * Works as a re-entrancy flag. While it is Fetching, new fetches, filter changes, connection
     * events and content-state refreshes are skipped.
     */
    private var accountsItemsFetchModel: AccountsItemsFetchModel = AccountsItemsFetchModel.NotFetched
    /**
     * Filled by onSaveState and used once by onRestoreState.
     */
    private var savedScrollPosition : AccountsScreen.AccountSavedStateData? = null
    /**
     * Always resolves the widget tagged "AccountByTypeTransactions", creating and caching it on
     * first access.
     */
    override val transactionsView: TransactionsView
        get() = getTransactionsWidget("AccountByTypeTransactions")

    init {

        // Entry actions run when a state is entered. Init logs the view_home event and shows the
        // accounts list; the other two show their screens. Loading and Content have no entry
        // action, so the accounts screen stays on screen.
        val stateEntries = mutableListOf(
            NavigatorHelper.newActionTask(State.Init) {
                tracker.logBrazeEvent(R.string.view_home)
                showAccountsScreen()
            },
            NavigatorHelper.newActionTask(State.TransactionByAccountTab) { showTransactionScreenByAccountType() },
            NavigatorHelper.newActionTask(State.ViewSelectionInit) { showViewsSelectionScreen() }
        )
        // Each filter names a source state, an event class and a target state, plus an optional
        // guard and action. The two Init filters for OnViewAttached have complementary guards:
        // with accounts the machine goes to Content, and without accounts it goes to Loading and
        // shows a placeholder.
        stateMachine = StateMachine(stateEntries, mutableListOf(
            NavigatorHelper.newEventFilter(State.Init, Event.OnViewAttached::class.java, State.Content)
                .apply {
                    guard = ::isBankConnectedGuard
                    action = ::handleContentStateEvent
                },
            NavigatorHelper.newEventFilter(State.Init, Event.OnViewAttached::class.java, State.Loading)
                .apply {
                    guard = ::isNotBankConnected
                    action = ::handleLoadingStateEvent
                },
            NavigatorHelper.newEventFilter(State.Loading, Event.OnViewAttached::class.java, State.Content)
                .apply {
                    guard = ::isBankConnected
                    action = ::handleContentState
                },
            NavigatorHelper.newEventFilter(State.Loading, Event.GetAccounts::class.java, State.Content)
                .apply {
                    action = ::handleGetAccounts
                },
            NavigatorHelper.newEventFilter(State.Content, Event.FilterAccounts::class.java, State.Content)
                .apply {
                    action = ::doOnEventFilterAccounts
                },
            NavigatorHelper.newEventFilter(State.Content, Event.OnActivityResult::class.java, State.Content)
                .apply {
                    guard = ::isActivityResultSuccess
                    action = ::refreshPendingNotificationEvent
                },
            NavigatorHelper.newEventFilter(State.Content, Event.GetAccounts::class.java, State.Content)
                .apply {
                    action = ::handleGetAccountsEvent
                },
            NavigatorHelper.newEventFilter(State.Content, Event.OnContentCardsUpdated::class.java, State.Content)
                .apply {
                    guard = ::hasContentCards
                    action = ::fetchAccountsFromEvent
                },
            NavigatorHelper.newEventFilter(State.Content, Event.OnViewAttached::class.java, State.Content)
                .apply {
                    guard = ::isBankConnectedGuard
                    action = ::handleContentStateBankSync
                },
            NavigatorHelper.newEventFilter(
                State.Content,
                Event.OnAmountClicked::class.java,
                State.TransactionByAccountTab
            )
                .apply {
                    action = ::handleTransactionByAccountType
                },
            NavigatorHelper.newEventFilter(State.TransactionByAccountTab, Event.OnBackPressed::class.java, State.Init)
                .apply {
                    action = ::destroyTransactionsView
                },
            NavigatorHelper.newEventFilter(
                State.TransactionByAccountTab,
                Event.OnViewAttached::class.java,
                State.TransactionByAccountTab
            )
                .apply {
                    action = ::handleContentAndPendingEvent
                },
            NavigatorHelper.newEventFilter(
                State.Content,
                Event.OnClickOnSelectedGroup::class.java,
                State.ViewSelectionInit
            ),
            NavigatorHelper.newEventFilter(
                State.ViewSelectionInit,
                Event.OnViewsSelectionViewAttached::class.java,
                State.ViewSelection
            )
                .apply {
                    action = ::handleViewSelectionAttached
                },
            NavigatorHelper.newEventFilter(State.ViewSelection, Event.OnBackPressed::class.java, State.Init),
            NavigatorHelper.newEventFilter(
                State.ViewSelection,
                Event.OnViewsSelectionViewAttached::class.java,
                State.ViewSelection
            )
                .apply {
                    action = ::handleViewSelectionAttached
                }
        ))
    }

    /**
     * Transition actions and guards take the triggering UiEvent. These adapters drop it wherever
     * the work does not need it.
     */
    private fun refreshPendingNotificationEvent(event: UiEvent) {
        refreshPendingNotificationData()
    }

    private fun handleContentState(event: UiEvent) {
        doOnNextStateContent()
    }

    private fun handleContentStateEvent(event: UiEvent) {
        doOnNextStateContent()
    }

    private fun handleLoadingStateEvent(event: UiEvent) {
        refreshPendingNotificationData()
        doOnNextStateLoading()
    }

    private fun handleGetAccounts(event: UiEvent) {
        doOnEventGetAccounts(event)
    }

    private fun handleGetAccountsEvent(event: UiEvent) {
        doOnEventGetAccounts(event)
    }

    private fun handleContentStateBankSync(event: UiEvent) {
        doOnNextStateContent()
    }

    private fun handleContentAndPendingEvent(event: UiEvent) {
        refreshHeaderAccountTransactions(null)
    }

    private fun handleViewSelectionAttached(event: UiEvent) {
        onViewAttachedSettingsViewSelection()
    }

    /**
     * The cast holds because this action is registered only for OnAmountClicked.
     */
    private fun handleTransactionByAccountType(event: UiEvent) {
        doOnNextStateTransactionByAccountType(event as Event.OnAmountClicked)
    }

    private fun fetchAccountsFromEvent(event: UiEvent) {
        fetchAccountsScreenItems()
    }

    /**
     * Returns false for another event type, a null card list or an empty one.
     */
    private fun hasContentCards(event: UiEvent): Boolean {
        return (event as? Event.OnContentCardsUpdated)?.cards?.isNotEmpty() == true
    }

    private fun isActivityResultSuccess(event: UiEvent): Boolean {
        return (event as? Event.OnActivityResult)?.resultCode == NotificationsActivity.RESULT_CODE_NOTIFICATIONS_OK
    }

    /**
     * These guards ignore the event and ask whether accounts exist at the moment the event is
     * handled.
     */
    private fun isBankConnectedGuard(event: UiEvent): Boolean {
        return hasBankConnection.hasAccounts()
    }

    private fun isBankConnected(event: UiEvent): Boolean {
        return hasBankConnection.hasAccounts()
    }

    private fun isNotBankConnected(event: UiEvent): Boolean {
        return hasBankConnection.hasAccounts().not()
    }

    private fun showAccountsScreen() {
        currentScreen.onNext(SCREEN_KEY_ACCOUNT)
    }

    private fun showTransactionScreenByAccountType() {
        currentScreen.onNext(SCREEN_KEY_TRANSACTION_SCREEN_BY_TYPE)
    }

    private fun showViewsSelectionScreen() {
        currentScreen.onNext(SCREEN_KEY_VIEWS_SELECTION)
    }

    /**
     * Lets the transactions widget release its work before the machine leaves the tab.
     */
    private fun destroyTransactionsView(event: UiEvent) {
        transactionsView.eventHandler.onDestroy()
    }

    /**
     * Called from both start() and resume(). Clearing first keeps at most one alert stream and one
     * property stream. The LiveData observer is added only when liveState has no observers yet, so
     * repeated calls do not register it twice.
     */
    private fun addObservables() {
        observablesDisposable.clear()
        observablesDisposable.add(
            observeAlerts().applySchedulers(scheduler).subscribe(
                ::doOnAlerts, ::logAlertsError
            )
        )

        if (trendsManager.syncStateCache.liveState.hasObservers().not()) {
            trendsManager.syncStateCache.liveState.observeForever(observerModelState)
        }

        // Every user property update, including an error, leads to a refetch of the account items.
        observablesDisposable.add(
            (observeUserProperties.userRepositoryInterface as UserSession).properties.updates.applySchedulers(
                scheduler
            ).subscribe(
                ::onUserPropertiesChanged,
                ::onUserPropertiesError
            )
        )
    }

    /**
     * Each alert emission recomputes the badge from the alert count plus the uncategorized count.
     */
    private fun doOnAlerts(alerts: ArrayList<AlertInfo>) {
        sendPendingNotificationNumber(alerts)
    }

    private fun logAlertsError(error: Throwable) {
        AppLogger.e(error, "start")
    }

    private fun logRefreshAlvoLixError(error: Throwable) {
        AppLogger.e(error, "refreshPV error on refresh()")
    }

    private fun logLoanOfferSessionError(error: Throwable) {
        AppLogger.e(error, "Loan Offer session id error")
    }

    private fun logYelloanJwtError(error: Throwable) {
        AppLogger.e(error, "Yelloan error jwt")
    }

    /**
     * Always refetches. The FLAG_SECURE decision is sent only once the properties are Ready.
     */
    private fun onUserPropertiesChanged(state: UserPropertiesState) {
        fetchAccountsScreenItems()
        if (state is Ready) {
            result.onNext(MainOutput.UpdateFlagSecure(isAddFlagSecure.performNow()))
        }
    }

    /**
     * Still refetches and sends the FLAG_SECURE decision on error, so the screen and window flag
     * do not wait for properties that never arrive.
     */
    private fun onUserPropertiesError(error: Throwable) {
        fetchAccountsScreenItems()
        result.onNext(MainOutput.UpdateFlagSecure(isAddFlagSecure.performNow()))
    }

    /**
     * True only for a list with exactly one element that is an AccountFirstSyncItem. A null, empty
     * or longer list gives false.
     */
    private fun checkIfFirstSync(accounts: List<IAccountItem>?): Boolean {
        return accounts != null && accounts.size == 1 &&  accounts[0] is AccountFirstSyncItem
    }

    /**
     * Does nothing while a fetch runs. It only stores the tab name, which fetchAccountsScreenItems
     * reads back from the same key with valueOf, and then asks the session for properties instead
     * of fetching directly.
     */
    private fun doOnEventFilterAccounts(event: UiEvent) {
        if (accountsItemsFetchModel is AccountsItemsFetchModel.Fetching) return

        (event as Event.FilterAccounts).filter.name.also {
            (preferences as SharedPreferencesStore).putString(
                "PREFS_KEY_LAST_SELECTED_TAB_IN_ACCOUNTS_LIST", it
            )
        }
        requestUserProperties()
    }

    /**
     * Builds the full screen data. It is not loading, and it carries the last badge text, the
     * newest balance date, totals for the current filter, the fetched items, the event's filter,
     * whether a sync runs, whether this is past the first sync, and the pro-account flag.
     */
    private fun doOnEventGetAccounts(event: UiEvent) {

        (event as Event.GetAccounts).apply {
            // Most recent balance date among all the bank accounts of all the connections
            val lastSuccessSyncDate = getLastSuccessSyncDate.state.execute()
                ?.flatMap { it.bankAccounts.filterIsInstance<BankAccount>() }
                ?.maxByOrNull { it.balance?.date?.time ?: 0L }
                ?.balance?.date
            val totalAmounts = getTotalAmounts()
            val isNotFirstSync = !checkIfFirstSync(accounts)
            val hasSyncOnGoing = hasBankConnectionRunning.isSyncRunning()
            accountScreenData.onNext(
                AccountsScreen.AccountScreenData(false, lastPendingNotificationNumber,
                    lastSuccessSyncDate,
                    totalAmounts,
                    accounts,
                    filter,
                    hasSyncOnGoing,
                    isNotFirstSync,
                    userPropertyProAccount.perform())
            )
        }
    }

    /**
     * Emits ShowRatingPopup only when connections exist, all of them are synchronized, and either
     * at least three full months have passed since the last popup or, with no popup recorded, at
     * least ten sessions were counted. Otherwise params stays null and nothing is sent.
     */
    private fun doOnNeedToShowRatingPopupCheck() {

        val getBankConnections = needToShowRatingPopup.getBankConnections
        val listConnections = getBankConnections.execute()
        var params: RatingTriggerParams? = null

        if (listConnections != null && listConnections.size > 0) {
            val connections = getBankConnections.execute()
            // The popup is only proposed when every channel of every connection is synchronized
            if (connections != null && connections.all { connection ->
                    connection.channels.filterIsInstance<Channel>().filter {
                        it.status == "SUCCESS" || it.status == "PARTIAL_SUCCESS" || it.status == "EMPTY"
                    }.size == connection.channels.size
                }) {
                // A stored timestamp of zero or less counts as no previous popup, which sends the
                // check down the session-count branch.
                val lastRatingDate = needToShowRatingPopup.ratingRepository.lastPopupShownTimestamp.takeIf { it > 0L }

                val ratingEventProvider = needToShowRatingPopup.ratingEventProvider

                if (lastRatingDate != null) {
                    val calLastRating = Calendar.getInstance()
                    calLastRating.time = Date(lastRatingDate)

                    val cal = Calendar.getInstance()
                    cal.time = Date(System.currentTimeMillis())
                    // Counts whole months between the two dates. Last shown on day 20 of month 1
                    // and now on day 10 of month 4 of the same year gives month 3, but day 10 is
                    // before day 20, so dateLast is 2 and no popup is shown. From day 20 on it is
                    // 3. Across a year, month 10 to month 1 of the next year gives 1 - 10 + 12 =
                    // 3.
                    val month = cal[Calendar.MONTH] - calLastRating[Calendar.MONTH] +
                        12 * (cal[Calendar.YEAR] - calLastRating[Calendar.YEAR])
                    val day = cal[Calendar.DAY_OF_MONTH]
                    var dateLast = month
                    if (day - calLastRating[Calendar.DAY_OF_MONTH] < 0) {
                        dateLast = month - 1
                    }
                    if (dateLast >= 3) {
                        // The second argument is true on this path and false on the session-count
                        // path, which tells the two triggers apart.
                        ratingEventProvider.ratingEvent?.let { params = RatingTriggerParams(it, true) }
                    }
                } else {
                    // No previous rating, the number of sessions decides
                    val sessionCount =
                        needToShowRatingPopup.sessionsRepository.sessionCount

                    // A null session count or fewer than ten sessions shows nothing.
                    if (sessionCount != null && sessionCount >= 10) {
                        ratingEventProvider.ratingEvent?.let { params = RatingTriggerParams(it, false) }
                    }
                }
            }
        }

        params?.let {
            result.onNext(MainOutput.ShowRatingPopup(it))
        }
    }

    /**
     * Always refreshes the notification data. Properties are requested only when no fetch is
     * running, since a running fetch will publish fresh data anyway.
     */
    private fun doOnNextStateContent() {
        refreshPendingNotificationData()
        if (accountsItemsFetchModel !is AccountsItemsFetchModel.Fetching) {
            requestUserProperties()
        }
    }

    /**
     * A placeholder list: loading set to true, no sync date, a single AccountLoadingItem and the
     * current filter. The remaining fields use the constructor defaults.
     */
    private fun doOnNextStateLoading() {
        accountScreenData.onNext(AccountsScreen.AccountScreenData(true, lastPendingNotificationNumber,
            null, getTotalAmounts(), arrayListOf(AccountLoadingItem()), currentFilter))
    }

    /**
     * Publishes the header first, using the click's sync date for the subtitle. Then it searches
     * bank accounts of the filter's account types, adding view ids only for users with the AlvoLix
     * permission.
     */
    private fun doOnNextStateTransactionByAccountType(event: Event.OnAmountClicked) {
        refreshHeaderAccountTransactions(event)
        val searchParams = TransactionSearchParams()
        searchParams.titleCriteria = AccountKind.BankAccount
        searchParams.accountTypes = currentFilter.accountType()

        if (userRepositoryInterface.hasPermission(Feature.AlvoLix)) {
            searchParams.targetViewIds = getFilteredViewsIds.viewFilter().filterIsInstance<String>()
        }

        transactionsView.eventHandler.onDisplay(searchParams, "FILTERED_ACCOUNT_TYPES")
    }

    /**
     * Marks Fetching synchronously, before the coroutine starts, so a second call made while the
     * first one is suspended returns at once. A failure, including an unknown stored tab name that
     * makes valueOf throw, resets the state to NotFetched so a later call can retry. No
     * GetAccounts is sent then, and the screen keeps its previous data.
     */
    private fun fetchAccountsScreenItems() {
        if (accountsItemsFetchModel is AccountsItemsFetchModel.Fetching) {
            return
        }
        accountsItemsFetchModel = AccountsItemsFetchModel.Fetching
        launch {
            try {
                // The stored tab name wins over any filter set elsewhere. A missing value defaults
                // to All.
                currentFilter =
                    AccountsTabEnum.valueOf(
                        (preferences as SharedPreferencesStore).getString(
                            "PREFS_KEY_LAST_SELECTED_TAB_IN_ACCOUNTS_LIST", "All"
                        )!!
                    )
                val accountItems =
                    getAllAccountsScreenItems.perform(
                        currentFilter,
                        lastBrazeCards
                    )

                val accountsFetchedModel = AccountsItemsFetchModel.Fetched(ArrayList(accountItems))

                // Investments are fetched before the state leaves Fetching, so a savings detail
                // opened afterwards can query them.
                wealthRepository.fetchInvestments()

                // Set to Fetched before the event is sent, so handlers reached from GetAccounts
                // are not blocked by the Fetching guard.
                accountsItemsFetchModel = accountsFetchedModel

                stateMachine?.send(
                    Event.GetAccounts(
                        currentFilter,
                        accountsFetchedModel.accountsItems
                    )
                )
            } catch (error: Throwable) {
                accountsItemsFetchModel = AccountsItemsFetchModel.NotFetched
                AppLogger.e(error, "onRefreshAccounts")
            }
        }
    }

    /**
     * All, and any filter not listed, map to the "all" tab value.
     */
    private fun getTabTag(): String? =
        res.getString(
            when (currentFilter) {
                AccountsTabEnum.Checkings -> R.string.property_value_tab_checking
                AccountsTabEnum.Savings -> R.string.property_value_tab_saving
                AccountsTabEnum.Loan -> R.string.property_value_tab_loan
                else -> R.string.property_value_tab_all
            }
        )

    /**
     * With no view ids selected, the selection is reset and null is returned, so the screen shows
     * no total. Otherwise the AlvoLix permission decides whether the balances are limited to those
     * view ids. Checkings adds the cash-account and card totals, so 1200 in cash and -200 on cards
     * give 1000.
     */
    private fun getTotalAmounts(): FinancialValue? {
        if (getFilteredViewsIds.viewFilter().filterIsInstance<String>().isEmpty()) {
            alvoLixManager.updateSelection(false)
            return null
        }

        val hasFilteredViews = userRepositoryInterface.hasPermission(Feature.AlvoLix)

        return when (currentFilter) {
            AccountsTabEnum.All -> {
                FinancialValue(
                    if (hasFilteredViews) getBankAccountBalance.totalBalanceWithDefaults(
                        viewIds = getFilteredViewsIds.viewFilter().filterIsInstance<String>()
                    ) else getBankAccountBalance.totalBalanceWithDefaults()
                )
            }
            AccountsTabEnum.Checkings -> {
                FinancialValue(
                    if (hasFilteredViews) (getBankAccountBalance.totalBalanceWithDefaults(
                            listOf(AccountTypeV3.CASH_ACCOUNT),
                            getFilteredViewsIds.viewFilter().filterIsInstance<String>()
                        ) + getBankAccountBalance.totalBalanceWithDefaults(
                            listOf(AccountTypeV3.CARD),
                            getFilteredViewsIds.viewFilter().filterIsInstance<String>()
                        )) else (getBankAccountBalance.totalBalanceWithDefaults(listOf(AccountTypeV3.CASH_ACCOUNT)) + getBankAccountBalance.totalBalanceWithDefaults(
                        listOf(AccountTypeV3.CARD)
                    ))
                )
            }
            AccountsTabEnum.Savings -> {
                FinancialValue(
                    if (hasFilteredViews) getBankAccountBalance.totalBalanceWithDefaults(
                        listOf(AccountTypeV3.SAVINGS),
                        getFilteredViewsIds.viewFilter().filterIsInstance<String>()
                    ) else getBankAccountBalance.totalBalanceWithDefaults(listOf(AccountTypeV3.SAVINGS))
                )
            }
            AccountsTabEnum.Loan -> {
                FinancialValue(
                    if (hasFilteredViews) getBankAccountBalance.totalBalanceWithDefaults(
                        listOf(AccountTypeV3.LOAN),
                        getFilteredViewsIds.viewFilter().filterIsInstance<String>()
                    ) else getBankAccountBalance.totalBalanceWithDefaults(listOf(AccountTypeV3.LOAN))
                )
            }
        }
    }

    /**
     * Savings and loans open their own detail types, and every other type, cards included, opens
     * as Checkings. The account id is passed under "ARGUMENT_ACCOUNT_DETAILS".
     */
    private fun launchAccountDetailsActivity(accountItem: AccountItem) {

        val args = when (accountItem.type) {
            AccountTypeV3.SAVINGS -> Savings2(accountItem.id)
            AccountTypeV3.LOAN -> Loan2(accountItem.id)
            else -> Checkings(accountItem.id)
        }

        mapOf(
            "ARGUMENT_ACCOUNT_DETAILS" to args
        ).let {
            result.onNext(MainOutput.LaunchActivity(AccountDetailsActivity::class.java, it))
        }
    }

    private fun onUncategorizedDataModelChanged(modelState: LoadState?) {
        // Only the model's Idle state refreshes the pending notifications
        if (modelState != null && modelState == LoadState.Idle) {
            sendPendingNotificationNumber(getAlerts())
        }
    }

    /**
     * Only a non-empty view list lets the attach go on. With no views, the state machine gets no
     * OnViewAttached and no ViewHome event is tracked.
     */
    private fun onViewAttachedAction(hasEnabledViews: Boolean) {
        if (hasEnabledViews) {
            stateMachine?.send(Event.OnViewAttached)
            tracker.track(
                R.array.ViewHome,
                TrackingParams().apply {
                    setItemInfo(
                        getTabTag(),
                        getLastTrackingHistoryOrigin()
                    )
                }.snapshot()
            )
        }
    }

    private fun onViewAttachedSettingsViewSelection() {
        alvoLixManager.updateSelection(false)
    }

    /**
     * The total is null when getTotalAmounts has no value. Without a click event the previous
     * header's subtitle is reused, and it is null if none was published yet.
     */
    private fun refreshHeaderAccountTransactions(event: Event.OnAmountClicked?) {
        val totalAmount = getTotalAmounts()?.toString()
        val accountsEnum = currentFilter
        val subtitle = event?.let {
            accountsEnum.toolbarSubtitle(
                it.lastSuccessSyncDate,
                getLastSyncFormattedString,
                res
            )
        } ?: accountTransactionScreenData.value?.header?.subtitle
        val header = TransactionScreen.TransactionScreenHeader(
            totalAmount,
            subtitle,
            true
        )
        val data = TransactionScreen.TransactionScreenData(header)
        accountTransactionScreenData.onNext(
            data
        )
    }

    /**
     * Alerts are fetched only when the sync cache is Idle. The cache refresh is enabled and
     * started in either case.
     */
    private fun refreshPendingNotificationData() {
        if (trendsManager.syncStateCache.state == LoadState.Idle) {
            launch {
                alertsRepositoryInterface.fetchAlerts()
            }
        }

        trendsManager.syncStateCache.refreshEnabled = true
        trendsManager.syncStateCache.refresh()
    }

    /**
     * Sets the flag on the session properties. The refetch that follows comes from the property
     * stream subscribed in addObservables, not from this call.
     */
    private fun requestUserProperties() {
        (requestUserProperties.userRepositoryInterface as UserSession).properties.setFlag(false)
    }

    /**
     * With 2 alerts and 3 uncategorized transactions the badge reads "5"; with 0 and 0 it is null,
     * so no badge appears. The current screen data object is changed in place and emitted again,
     * together with the latest sync-running flag.
     */
    private fun sendPendingNotificationNumber(alerts: ArrayList<AlertInfo>) {
        val uncategorizedTransactionsCount =
            alerts.size + trendsManager.syncStateCache.uncategorizedCount
        val accountItems = accountScreenData.value

        lastPendingNotificationNumber = if (uncategorizedTransactionsCount > 0) uncategorizedTransactionsCount.toString() else null
        accountItems?.pendingNotificationNumber = lastPendingNotificationNumber
        accountItems?.hasSyncOnGoing = hasBankConnectionRunning.isSyncRunning()
        accountItems?.let { accountScreenData.onNext(it) }
    }

    /**
     * Reuses the cached widget whose KEY matches. Otherwise it creates one wired to the result
     * subject and caches it, so later calls with that tag get the same widget.
     */
    override fun getTransactionsWidget(tag: String): TransactionsView {
        val workflowWidget = accountDetailWidgets.singleOrNull { it.KEY == tag }
            ?: TransactionsViewModel().initTransactionsWidget(tag, result).apply {
                accountDetailWidgets.add(
                    this
                )
            }
        return workflowWidget as TransactionsView
    }

    override fun onCloseActionCard(addAccountParams: AddAccountParams) {
        // Stored as ActionCardsProvider.hasHiddenActionCard reads it: the bank and the channel mode.
        val repository = hideActionCard.actionCardsRepositoryInterface
        // Adds one JSON entry to the stored set. The result is a Set, so hiding the same provider
        // and mode twice stores the JSON once.
        repository.setHiddenProviders(
            repository.preferences.getStringSet("hiddenProviders", emptySet()).orEmpty() +
                Gson().toJson(ActionCardData(addAccountParams.providerId, addAccountParams.channelMode))
        )
    }

    override fun onDraviRoClosed() {
    }

    override fun onDraviRoClicked() {
    }

    override fun onDraviRoRefreshed() {
    }

    /**
     * A null position does nothing. The click is logged on the card, but a link is launched only
     * when the card has a url.
     */
    override fun onClickOnTopContentCards(position: Int?) {
        position?.let { lastBrazeCards?.get(it) }?.run {
            logClick()
            url?.let {
                result.onNext(MainOutput.LaunchContentCardsLink(this))
            }
        }
    }

    override fun launchContentCardsList() {
        result.onNext(MainOutput.LaunchActivity(BrazeContentCardsActivity::class.java))
    }

    /**
     * Routed through the state machine, so only Content with the notification OK code acts on it.
     */
    override fun onActivityResult(resultCode: Int) {
        stateMachine?.send(Event.OnActivityResult(resultCode))
    }

    /**
     * The cards are cached before the event is sent, so the refetch it triggers builds items from
     * these cards. A null event caches null and sends a null list, which the guard rejects.
     */
    override fun onContentCardUpdated(contentCardUpdatedEvent: ContentCardsUpdatedEvent?) {
        lastBrazeCards = contentCardUpdatedEvent?.allCards
        stateMachine?.send(Event.OnContentCardsUpdated(contentCardUpdatedEvent?.allCards))
    }

    /**
     * Opens the checking detail for one card: tracked with the card-prefixed tag, and built with
     * false plus the card id.
     */
    override fun onCreditCardSelected(accountItem: AccountItem, creditCardId: String) {
        trackAccountDetail(
            "$ACCOUNT_DETAIL_CB_PREFIX_TAG$creditCardId"
        )
        result.onNext(
            MainOutput.LaunchActivity(
                AccountDetailsActivity::class.java,
                mapOf(
                    "ARGUMENT_ACCOUNT_DETAILS" to Checkings(
                        accountItem.id, false, creditCardId
                    )
                )
            )
        )
    }

    /**
     * The filter itself is stored by the state machine action. The tracked tab tag is taken from
     * currentFilter when this call runs.
     */
    override fun onFilterAccounts(filter: AccountsTabEnum) {
        stateMachine?.send(Event.FilterAccounts(filter))
        tracker.track(
            R.array.ViewHome,
            TrackingParams().apply {
                setItemInfo(
                    getTabTag(),
                    getLastTrackingHistoryOrigin()
                )
            }.snapshot()
        )
    }

    /**
     * Tracks a destination only when a tab tag resolves. The sync date travels in the event and
     * later becomes the transactions header subtitle.
     */
    override fun onAmountClick(lastSuccessSyncDate: Date?) {
        tracker.track(
            R.array.ViewAllTransactions,
            HashMap<String, String>()
                .apply {
                    getTabTag()?.let {
                        this[EditorHelpers.getStringById(PropertyKeys.destinationKey)] = it
                    }
                }
                .let(CommonUtils::toTrackingProperties)
        )
        stateMachine?.send(Event.OnAmountClicked(lastSuccessSyncDate))
    }

    override fun onAddConnection(trackingOrigin: TrackingOrigin) {
        result.onNext(MainOutput.AddConnection(trackingOrigin = trackingOrigin))
    }

    override fun onConnectionsCreate(
        providerId: String?,
        channelDefinitionId: String?,
        trackingOrigin: TrackingOrigin
    ) {
        result.onNext(
            MainOutput.AddConnection(
                providerId,
                channelDefinitionId,
                trackingOrigin
            )
        )
    }

    /**
     * Needs the connection, its provider and a channel definition with this id and a mode. If any
     * of them is missing, nothing is emitted, and errors are only logged.
     */
    override fun onConnectionsChannelsCreate(connectionId: String, channelDefinitionId: String) {
        launch {
            try {
                getBankConnection.findBankConnection(connectionId)?.let { connection ->
                    getProvider.getProviderById(connection.providerId.toString())?.channelDefinitions?.find { it.id == channelDefinitionId }?.mode?.let { mode ->
                        result.onNext(MainOutput.SetCredentials(connectionId, mode))
                    }
                }
            } catch (e: Throwable) {
                AppLogger.e(e, "onConnectionsChannelsCreate")
            }
        }
    }

    /**
     * Resolves the same chain as onConnectionsChannelsCreate, but emits UpdateCredentials and
     * passes the tracking origin along.
     */
    override fun onConnectionsChannelsUpdate(
        connectionId: String,
        channelDefinitionId: String,
        trackingOrigin: TrackingOrigin
    ) {
        launch {
            try {
                getBankConnection.findBankConnection(connectionId)?.let { connection ->
                    getProvider.getProviderById(connection.providerId.toString())?.channelDefinitions?.find { it.id == channelDefinitionId }?.mode?.let { mode ->
                        result.onNext(MainOutput.UpdateCredentials(connectionId, mode, trackingOrigin))
                    }
                }

            } catch (e: Throwable) {
                AppLogger.e(e, "onConnectionsChannelsUpdate")
            }
        }
    }

    override fun onAddAccount(addAccountParams: AddAccountParams) {
        result.onNext(MainOutput.DrabeRel(addAccountParams))
    }

    /**
     * Each action type is tracked and then mapped to one output. A null id makes the branch return
     * after tracking, so the event is recorded but nothing is launched. The summary display is the
     * only branch that emits without tracking.
     */
    override fun onAdditionalInformationClick(
        additionalInformationAction: ActionCardDetails,
        trackingOrigin: TrackingOrigin
    ) {
        when (additionalInformationAction) {
            is ConnectAction -> {
                trackAdditionalInformation(additionalInformationAction.trackingInfo, trackingOrigin)
                result.onNext(
                    MainOutput.SetCredentials(
                        additionalInformationAction.connectionId ?: return, additionalInformationAction.channelMode
                    )
                )
            }
            is ConnectionAction -> {
                trackAdditionalInformation(additionalInformationAction.trackingInfo, trackingOrigin)
                result.onNext(
                    MainOutput.UpdateCredentials(
                        additionalInformationAction.connectionId ?: return, additionalInformationAction.channelMode, trackingOrigin
                    )
                )
            }
            is ErrorAction -> {
                trackAdditionalInformation(additionalInformationAction.trackingInfo, trackingOrigin)
                result.onNext(
                    MainOutput.RedirectToAccountSettings(
                        additionalInformationAction.accountId ?: return, true
                    )
                )
            }
            is CloseAction -> {
                trackAdditionalInformation(additionalInformationAction.trackingInfo, trackingOrigin)
                result.onNext(MainOutput.ContactSupport)
            }
            is RefreshAction -> {
                trackAdditionalInformation(additionalInformationAction.trackingInfo, trackingOrigin)
                result.onNext(
                    MainOutput.LaunchSync(additionalInformationAction.connectionId ?: return)
                )
            }
            is AdditionalInformationDisplay -> {
                result.onNext(
                    MainOutput.LaunchAdditionalInformationSummary
                )
            }
            is ExtendedAction -> {
                trackAdditionalInformation(additionalInformationAction.trackingInfo, trackingOrigin)
                result.onNext(
                    MainOutput.LaunchProfessionalWidget
                )
            }
            // A message without a button (NoIconSource) or that only names the account does nothing.
            else -> {}
        }
    }

    /**
     * Refetches the items so amounts are built again under the new discreet setting.
     */
    override fun onDiscretModeChanged() {
        fetchAccountsScreenItems()
    }

    override fun onClickOnSelectedGroup() {
        stateMachine?.send(Event.OnClickOnSelectedGroup)
    }

    override fun onBottomNavigationTabChange() {
        stateMachine?.send(Event.OnBottomNavigationTabChanged)
    }

    /**
     * Rebuilds the transactions header from the current totals and keeps the previous subtitle.
     */
    override fun onSharedPreferenceChanged() {
        refreshHeaderAccountTransactions(null)
    }

    override fun onBackPressed() {
        stateMachine?.send(Event.OnBackPressed)
    }

    /**
     * Sets the filter, then goes through the normal resume path, which may call start() on first
     * use.
     */
    override fun onResumeOnTab(filter: AccountsTabEnum) {
        currentFilter = filter
        resume()
    }

    /**
     * Synchronization errors are logged and not shown to the user.
     */
    override fun onSyncClick() {
        launch {
            try {
                synchronizeBankConnections.synchronize()
            } catch (error: Throwable) {
                AppLogger.e(error, "Failed to synchronize connections")
            }
        }
    }

    override fun onSyncErrorClick() {
        result.onNext(MainOutput.LaunchActivity(ConnectionsSettingsActivity::class.java, emptyMap()))
    }

    /**
     * For a savings account with investments that have pockets, the tabs are Investments,
     * Availability, Allocations, Account and Details, and "Investments" is tracked. With no
     * investments the first tab, and so the tracked one, is "Account". The detail screen opens
     * only after the investment query returns.
     */
    override fun onBankAccountSelected(accountItem: AccountItem) {
        when (accountItem.type) {
            AccountTypeV3.SAVINGS -> {
                launch {
                    val investments = wealthRepository.filterByAccountIds(listOf(accountItem.id))
                    // Tabs expected on the savings detail screen, the first one is the one tracked
                    val expectedTabTags = ArrayList<String>()
                    if (investments.isNotEmpty()) {
                        expectedTabTags.add("Investments")
                        if (investments.any { !it.pockets.isNullOrEmpty() }) {
                            expectedTabTags.add("Availability")
                        }
                        expectedTabTags.add("Allocations")
                    }
                    expectedTabTags.add(ACCOUNT_DETAIL_TRANSACTIONS_TAG)
                    expectedTabTags.add("Details")
                    trackAccountDetail(expectedTabTags.first())
                    launchAccountDetailsActivity(accountItem)
                }
            }
            else -> {
                trackAccountDetail(ACCOUNT_DETAIL_TRANSACTIONS_TAG)
                launchAccountDetailsActivity(accountItem)
            }
        }
    }

    /**
     * Adds the tab as destination only when it is not null. The web view opens only when the
     * session id and the configured service url both exist, at "<url>?session_id=<id>".
     */
    override fun clickOnLoanOffer(tab: String?) {
        tracker.track(
            R.array.OnLoanOfferClick,
            HashMap<String, String>()
                .apply {
                    tab?.run {
                        this@apply[EditorHelpers.getStringById(PropertyKeys.destinationKey)] = tab
                    }
                }.let(CommonUtils::toTrackingProperties)
        )
        getLoanOfferSessionId.webViewServiceInterface.getSessionId(WidgetServiceType.LoanOffers)
            .applySchedulers(scheduler)
            .subscribe(
                ::loanOfferSession, ::logLoanOfferSessionError).apply {
                compositeDisposable.add(this)
            }
    }

    private fun loanOfferSession(sessionId: String?) {
        sessionId?.let {
            getLoanOfferUrl.apiConfig.loanOfferServiceConfig?.url?.let { "$it?session_id=$sessionId" }?.let { url ->
                result.onNext(MainOutput.LaunchWebView(url))
            }
        }
    }

    /**
     * Only tracks the partner start event.
     */
    override fun clickOnComputeYelloanCard() {
        tracker.track(
            R.array.StartPartner,
            HashMap<String, String>().apply {
                this[EditorHelpers.getStringById(PropertyKeys.partnerKey)] =  "Yelloan"
            }.let(CommonUtils::toTrackingProperties)
        )
    }

    /**
     * signIn may return null, and then nothing is subscribed. A redirect "/a/b" has no protocol,
     * so URL throws and authUrl + "/a/b" is used. A null redirect becomes "" and resolves to
     * authUrl alone.
     */
    override fun clickOnSimulateYelloanCard() {
        tracker.track(
            R.array.SubmitPartner,
            HashMap<String, String>().apply {
                this[EditorHelpers.getStringById(PropertyKeys.partnerKey)] =  "Yelloan"
            }.let(CommonUtils::toTrackingProperties)
        )
        jwtAuthentification.authJWT.signIn("YOUR_CLIENT_ID", "https://partner.example/start")
            ?.map { response ->
                // An absolute redirect is kept; a path is resolved against the auth server.
                val path = response.redirectPath ?: ""
                val completeUrl = try {
                    URL(path).toURI()
                    path
                } catch (e: Exception) {
                    jwtAuthentification.api.authUrl + path
                }
                AuthJWTInfo(completeUrl, response.cookie)
            }
            ?.applySchedulers(scheduler)
            ?.subscribe(::yelloanJwt, ::logYelloanJwtError)
            ?.let {
                compositeDisposable.add(it)
            }
    }

    /**
     * Nothing is launched without info or without a complete url. The cookie is passed with the
     * web view.
     */
    private fun yelloanJwt(info: AuthJWTInfo?) {
        info?.let {
            info.completeUrl?.let { url ->
                result.onNext(MainOutput.LaunchWebView(url, cookie = info.cookie))
            }
        }
    }

    /**
     * Account types are set only when the filter maps to some. The account id stays null unless an
     * AccountItem is selected.
     */
    override fun onSearchClick() {
        val searchParams = TransactionSearchParams()
        searchParams.titleCriteria = AccountKind.BankAccount
        currentFilter.accountType()?.let {
            searchParams.accountTypes = it
        }
        searchParams.accountId = (selectedAccount as? AccountItem)?.id
        mapOf("PARAM_TRANSACTION_SEARCH_PARAMS" to searchParams).let {
            result.onNext(MainOutput.LaunchSearch(it))
        }
    }

    /**
     * Requires existing accounts. An EmptyKey event forces a properties request. Any other event
     * needs both no running sync and no running fetch.
     */
    override fun onRefreshAccounts(event: BaseKey?) {
        if (hasBankConnection.hasAccounts() && (event is EmptyKey || (hasBankConnectionRunning.isSyncRunning().not() && accountsItemsFetchModel !is AccountsItemsFetchModel.Fetching))) {
            requestUserProperties()
        }
    }

    /**
     * Passes the current uncategorized count to the notifications screen. The true flag is part of
     * the LaunchActivity output.
     */
    override fun onNotificationsClick() {
        val data =
            mapOf<String, Any>("uncategorized_count" to trendsManager.syncStateCache.uncategorizedCount)
        result.onNext(
            MainOutput.LaunchActivity(
                NotificationsActivity::class.java, data,
                true
            )
        )
    }

    override fun onSettingsPremiumClick(extras: Map<String, Any>) {
        result.onNext(MainOutput.LaunchInApp(EventCategory.SETTINGS, extras))
    }

    /**
     * Opens the checking detail with true as the second argument and tracks the Forecast
     * destination.
     */
    override fun onForecastSelected(accountItem: AccountItem) {
        trackAccountDetail(
            ACCOUNT_DETAIL_FORECAST_TAG
        )
        mapOf(
            "ARGUMENT_ACCOUNT_DETAILS" to Checkings(accountItem.id, true)
        ).let {
            result.onNext(MainOutput.LaunchActivity(AccountDetailsActivity::class.java, it))
        }
    }

    override fun onSettingsViewsSelectionAttached() {
        stateMachine?.send(Event.OnViewsSelectionViewAttached)
    }

    /**
     * Runs only the rating popup check; state changes go through resume().
     */
    override fun onResume() {
        doOnNeedToShowRatingPopupCheck()
    }

    override fun reloadScreenItems() {
        fetchAccountsScreenItems()
    }

    /**
     * When no views are loaded yet, it loads them first and continues in onViewAttachedAction only
     * if the list is not empty. Otherwise it sends the attach event and tracks ViewHome at once,
     * in the same way.
     */
    override fun onViewAttached() {
        if (alvoLixManager.views.isEmpty()) {
            refreshAlvoLix.repository.ensureAlvoLixLoaded().map { it.isNotEmpty() }
                .applySchedulers(scheduler)
                .subscribe(
                    ::onViewAttachedAction,
                    ::logRefreshAlvoLixError).apply {
                    compositeDisposable.add(this)
                }

        } else {
            stateMachine?.send(Event.OnViewAttached)
            tracker.track(
                R.array.ViewHome,
                TrackingParams().apply {
                    setItemInfo(
                        getTabTag(),
                        getLastTrackingHistoryOrigin()
                    )
                }.snapshot()
            )
        }
    }

    /**
     * The origin is the most recent history entry among the listed home, detail, budget, savings
     * and menu screens, turned into its screen name. Neither origin nor destination is added when
     * it is missing.
     */
    private fun trackAccountDetail(from: String?) {
        tracker.track(
            R.array.ViewAccountDetails,
            HashMap<String, String>()
                .apply {
                    getLastTrackingHistoryOrigin()
                        ?.lastOrNull {
                            it == R.array.ViewHome ||
                                    it == R.array.ViewAccountDetails ||
                                    it == R.array.ViewBudget ||
                                    it == R.array.ViewBudgetSubcategory ||
                                    it == R.array.ViewBudgetSubcategoryTransaction ||
                                    it == R.array.ViewSavings ||
                                    it == R.array.ViewSavingsMonthTransactions ||
                                    it == R.array.ViewMenu
                        }
                        ?.let {
                            val screenName = TrackingParams.getScreenName(it)
                            this[EditorHelpers.getStringById(PropertyKeys.originKey)] = screenName
                        }
                    from?.run {
                        this@apply[EditorHelpers.getStringById(PropertyKeys.destinationKey)] = this
                    }
                }
                .let(CommonUtils::toTrackingProperties)
        )
    }

    /**
     * Records the action card's label, provider and source together with the screen origin.
     */
    private fun trackAdditionalInformation(
        tracking: TrackingInfo,
        trackingOrigin: TrackingOrigin
    ) {
        tracker.track(
            R.array.AdditionalInformation,
            TrackingParams().apply {
                setTrackingContext(trackingOrigin, tracking.label, tracking.provider, tracking.source)
            }.snapshot()
        )
    }

    /**
     * In Init the saved position is replayed once and then cleared, so a later restore does not
     * scroll again; with nothing saved, nothing is emitted. In any other state an empty saved
     * state is published.
     */
    override fun onRestoreState() {
        val savedAccountOrNull = stateMachine?.currentState() == State.Init
        if (savedAccountOrNull) {
            savedScrollPosition?.let {
                accountStateScreenData.onNext(it)
            }
            savedScrollPosition = null
        }
        else {
            accountStateScreenData.onNext(
                AccountsScreen.AccountSavedStateData()
            )
        }
    }

    /**
     * A null position is ignored, so the last saved position is kept.
     */
    override fun onSaveState(scrollPosition: AccountsScreen.AccountSavedStateData?) {
        scrollPosition?.let {
            savedScrollPosition = it
        }
    }

    /**
     * The new Job must exist before the machine starts at Init, because later transitions launch
     * coroutines. Connection changes request properties only when no fetch is running, and other
     * connection events are ignored.
     */
    override fun start() {
        super.start()
        job = Job()
        stateMachine?.start(State.Init)
        addObservables()
        subscribeBankConnectionState.subscribe(uuid) { event ->
            if ((event is AddedBankConnection || event is DeletedBankAccount || event is DeletedBankConnection ||
                        event is NewAddedBankConnection || event is UpdatedBankAccount || event is UpdatedBankConnection) &&
                accountsItemsFetchModel !is AccountsItemsFetchModel.Fetching
            ) {
                requestUserProperties()
            }
        }
    }

    /**
     * The rating check runs first. With no history the workflow starts fresh and returns, skipping
     * super.resume(); otherwise the observers are added again before the machine resumes.
     */
    override fun resume() {
        doOnNeedToShowRatingPopupCheck()

        stateMachine?.let {
            if (it.history.isEmpty()) {
                start()
                return
            }
        }
        addObservables()
        super.resume()
        stateMachine?.resume()
    }

    /**
     * Stops running coroutines first, then releases the observers and subscriptions through
     * cancel().
     */
    override fun abort() {
        super.abort()
        job.cancel(null)
        cancel()
    }

    /**
     * Returns false in Loading and Content, and true in every other state, including when there is
     * no machine state.
     */
    override fun canBackPressed(): Boolean {
        when (stateMachine?.currentState()) {
            State.Loading -> return  false
            State.Content -> return false
        }
        return true
    }

    /**
     * Releases the LiveData observer, both disposable groups and the connection subscription.
     * Coroutines keep running here; only abort() cancels the job.
     */
    override fun cancel() {
        super.cancel()
        trendsManager.syncStateCache.liveState.removeObserver(observerModelState)
        compositeDisposable.clear()
        observablesDisposable.clear()
        unsubscribeBankConnectionState.unsubscribe(uuid)
    }

    /**
     * Mapping exposes the subject as a plain Observable, so callers cannot push outputs into it.
     */
    override fun result(): Observable<FSMOutput> =
        result.map { it }

    override fun screen(): Observable<WorkflowScreen<*, *>> =
        currentScreen.map { screen(it) }

    /**
     * An unknown key throws IllegalArgumentException. The views selection screen gets a new empty
     * subject on each build.
     */
    private fun screen(name: String): WorkflowScreen<*, *> =
        when (name) {
            SCREEN_KEY_ACCOUNT -> AccountsScreen(
                accountScreenData, accountStateScreenData,  this)
            SCREEN_KEY_TRANSACTION_SCREEN_BY_TYPE -> TransactionScreen(
                accountTransactionScreenData, this, SCREEN_KEY_TRANSACTION_SCREEN_BY_TYPE
            )
            SCREEN_KEY_VIEWS_SELECTION -> SettingsViewsSelectionScreen(
                SCREEN_KEY_VIEWS_SELECTION, BehaviorSubject.create(),
                this
            )
            else -> {
                throw IllegalArgumentException("unknown key $name")
            }
        }

}

/**
 * Private screen keys shared by the entry actions and screen(). The transaction key is also passed
 * to TransactionScreen itself.
 */
private const val SCREEN_KEY_TRANSACTION_SCREEN_BY_TYPE =
    "TRANSACTION_SCREEN_ACCOUNTBYTYPE"

private const val SCREEN_KEY_ACCOUNT = "ACCOUNTS"

private const val SCREEN_KEY_VIEWS_SELECTION = "VIEWS_SELECTION_ACCOUNT"
