/*
 * Runs the savings capacity tab as a state machine. UI callbacks and the monthly model's
 * load-state changes become events, and the transitions built in init choose which screen data to
 * emit. Every render pushes a whole new SavingsCapacityScreenData snapshot into a BehaviorSubject
 * that the screen observes. State entry handlers push screen keys into currentScreen, and screen()
 * maps each key to a WorkflowScreen. resume() must run first: it takes the model from
 * trendsManager and hooks its liveState to the machine. cancel() and abort() undo that hook and
 * stop Rx and coroutine work. Requests to leave the tab go out through result.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity

import androidx.lifecycle.Observer
import app.tracking.EventCategory
import schedulers.SchedulerProvider
import tracking.Tracker2
import budgetmodel.LoadState
import app.tracking.data.BaseEncoder
import app.account.label.DateRangeFormatter
import app.helpers.DisplayMode
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.launch.EditorHelpers
import statemachine.StateEntryHandler
import statemachine.TransitionHandler
import app.alvolix.ViewsRepositoryLink
import app.lorsadex.AlvoLixViewModel
import sentinels.PremiumDialogType
import app.dialog.ResourceProvider
import account.AccountsRepositoryHolder
import account.HasPersonalizedAccounts
import scheduling.Scheduler
import statemachine.StateMachine
import statemachine.UiEvent
import app.text.CommonUtils
import app.tracking3.PropertyKeys
import app.transactions3.AccountKind
import app.transactions3.DatesRange
import app.transactions3.TransactionSearchParams
import app.trends.MonthlyTotalsChart
import inclusion.BankInclusionContext
import inclusion.AccountsInclusionChecker
import inclusion.ApiClient
import user.UserRepository
import kotlin.coroutines.CoroutineContext
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import com.pelnenex.data.shared.client.CategoryType
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.gwt.rpc.client.pfm.GetDatesInitialInfoAction
import com.pelnenex.gwt.rpc.client.pfm.GetDatesInitialInfoResult
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsResult
import com.pelnenex.androlinxo.featurebase.managers.TrendsManager
import com.pelnenex.androlinxo.featurebase.ui._v2.AndroidEvents
import com.pelnenex.androlinxo.featurebase.ui._v2.MainOutput
import com.pelnenex.androlinxo.featurebase.ui._v2.core.FSMOutput
import com.pelnenex.androlinxo.featurebase.ui._v2.core.Workflow
import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.settingsviewselection.SettingsViewsSelectionScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeShortcutItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase.CreateDatesRangeForShortcutsUseCase
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase.IsCustomDatesRangePeriodUseCase
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase.IsUserIsAutorizedToUseDatesRangeUseCase
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.FiltersActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsView
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsViewModel
import com.pelnenex.androlinxo.featurebase.R

/**
 * Acts as the event handler for the savings, transactions and view-selection screens it creates.
 * It is also its own CoroutineScope, so launch calls here run on the job that start() recreates
 * and abort() cancels.
 */
class SavingsCapacityWorkflow(override val viewFactory: SavingsCapacityViewFactory) :
    AndroidEvents.ActivityLifecycle,
    SavingsCapacityScreen.Events,
    TransactionScreen.Events,
    AndroidEvents.BottomNavigationView,
    SettingsViewsSelectionScreen.Events,
    Workflow,
    CoroutineScope {

    /**
     * Supplies the model through recentStatsCache in resume(). Its initialInfo cache is shared by
     * createDatesRangesInfo and both previous/next month checks.
     */
    lateinit var trendsManager: TrendsManager

    lateinit var res: ResourceProvider

    lateinit var scheduler: Scheduler

    lateinit var userRepositoryInterface: UserRepository

    /**
     * Read only in getScreenState, to tell NoAccount apart from the other empty states.
     */
    lateinit var noAccountsAtAll: AccountsRepositoryHolder

    lateinit var refreshAlvoLix: ViewsRepositoryLink

    /**
     * Called as a function with 1. A false result sends Init to Empty and yields NoAccountInGroup
     * when there are no amounts.
     */
    lateinit var noAnalysisAccountInSelectedViews: HasPersonalizedAccounts

    /**
     * Its api.sendCr is a suspending call, made only inside the coroutine started by
     * createDatesRangesInfo.
     */
    lateinit var getDatesInitialInfo: ApiClient

    /**
     * Checked with SAVINGS_INCLUDED to fill the last flag of every DatesRangeInfo built here.
     */
    lateinit var isAllBanksIncludedInContext: AccountsInclusionChecker

    lateinit var tracker: Tracker2

    /**
     * Used for the view-count guard in Init, the view filter of the transactions search, and
     * updateSelection(false) when the selection screen attaches.
     */
    lateinit var alvoLixManager: AlvoLixViewModel

    lateinit var isCustomDatesRangePeriodUseCase: IsCustomDatesRangePeriodUseCase

    lateinit var isUserIsAutorizedToUseDatesRangeUseCase: IsUserIsAutorizedToUseDatesRangeUseCase

    /**
     * Turns a shortcut's range into the concrete DatesRange that is loaded. The displayName of
     * that range decides whether the filters activity opens.
     */
    lateinit var createDatesRangeForShortcutsUseCase: CreateDatesRangeForShortcutsUseCase

    // Rx
    private val currentScreen: BehaviorSubject<String> = BehaviorSubject.create()

    // Data
    private var displayMode: DisplayMode = DisplayMode.Graph
    /**
     * Starts with a snapshot that has no data and no dialogs. Because it is a BehaviorSubject, a
     * screen that subscribes late still gets the last snapshot. The emitters here pass null for
     * the fields they don't compute. Positions run: selected index, display mode, monthly amounts,
     * end-of-data flag, header, state, dates-range info, premium dialog, shortcuts-dialog flag,
     * and a last flag that is always false here.
     */
    private val savingsCapacityScreenData: BehaviorSubject<SavingsCapacityScreen.SavingsCapacityScreenData> =
        BehaviorSubject.createDefault(
            SavingsCapacityScreen.SavingsCapacityScreenData(
                null,
                displayMode,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false
            )
        )

    /**
     * Has no default value. Its first value comes from onTransactionsInit, before the transactions
     * widget is asked to display.
     */
    private val savingsTransactionsScreenData: BehaviorSubject<TransactionScreen.TransactionScreenData> =
        BehaviorSubject.create()
    /**
     * Carries outputs to the parent: AddConnection, LaunchActivity and HandleGlobalBackPress. It
     * is also handed to the transactions widget.
     */
    private val result: BehaviorSubject<FSMOutput> = BehaviorSubject.create()
    /**
     * -1 means no month is chosen yet. setDefaultSavingsSelectedIndex turns -1, or any index past
     * the list's end, into the last month.
     */
    private var selectedIndex: Int = -1
    private val compositeDisposable = CompositeDisposable()
    /**
     * Replaced in start(), because a Job cancelled by abort() cannot run new coroutines.
     */
    private var job: Job = Job()


    private val transactionsViewModel = TransactionsViewModel()


    // Model
    private var model: MonthlyTotalsChart? = null
    /**
     * Assigned only in onTransactionsInit. The back-press action from Transactions reads it, so it
     * is set once the Content to Transactions move has run.
     */
    override lateinit var transactionsView: TransactionsView

    // StateMachine

    private var stateMachine: StateMachine? = null


    init {
        // Entry handlers only switch the screen key. Each transition names a source state, an
        // event class and a target, plus an optional guard and action. Several transitions share a
        // source and event and differ only by guard, so changing a guard can change which path
        // runs.
        stateMachine = StateMachine(
            mutableListOf(
                StateEntryHandler(State.Init) { showSavingsCapacityScreen() },
                StateEntryHandler(State.Transactions) { showTransactionsScreen() },
                StateEntryHandler(State.ViewSelectionInit) { showViewsSelectionScreen() }
            ),
            mutableListOf(
                TransitionHandler(
                    State.Init,
                    Event.ViewAttached::class.java,
                    State.Init
                ).apply {
                    // Runs when no personalized view is loaded yet. The views are refreshed first,
                    // and ViewAttached is fired again on success so the Init filters are checked
                    // again with the views in place. A false result leaves the loading state on
                    // screen, and an error replaces it with the screen state.
                    guard = { alvoLixManager.getViewsCount() == 0 }
                    action = {
                        emitLoadingState()
                        val disposable = refreshAlvoLix.repository.ensureAlvoLixLoaded()
                            .map { views -> views.isNotEmpty() }
                            .subscribeOn(SchedulerProvider.ioScheduler())
                            .observeOn(scheduler.mainThread())
                            .subscribe({ refreshed: Boolean ->
                            if (refreshed) {
                                stateMachine?.send(Event.ViewAttached)
                            }
                        }, {
                            emitScreenState()
                        })
                        if (disposable != null) {
                            // The disposable is added here so that cancel() can dispose a refresh
                            // still running when the workflow stops.
                            compositeDisposable.add(disposable)
                        }
                    }
                },
                TransitionHandler(State.Init, Event.ViewAttached::class.java, State.Empty)
                    .apply {
                        // No analysis account in the selected views means Empty. emitScreenState
                        // then shows NoAccount, NoAccountInGroup or NoData, or Loaded when the
                        // model has amounts.
                        guard = { !noAnalysisAccountInSelectedViews(1) }
                        action = { emitScreenState() }
                    },
                TransitionHandler(
                    State.Init,
                    Event.ViewAttached::class.java,
                    State.Content
                ).apply {
                    // The model exists but is not Idle, that is still loading or failed. A fresh
                    // refresh starts and a spinner shows, and later MonthDataModelStateChanged
                    // events in Content decide what follows. A missing model gives a null state
                    // and fails this guard.
                    guard = {
                        noAnalysisAccountInSelectedViews(1) &&
                                model?.state.let { state -> state != null && state != LoadState.Idle }
                    }
                    action = {
                        model?.refreshEnabled = true
                        model?.refresh()
                        emitLoadingState()
                    }
                },
                TransitionHandler(
                    State.Init,
                    Event.ViewAttached::class.java,
                    State.Content
                ).apply {
                    guard = { noAnalysisAccountInSelectedViews(1) && model?.state == LoadState.Idle }
                    // The model is already Idle, so it refreshes and the current data is drawn at
                    // once with the last month selected.
                    action = {
                        model?.refreshEnabled = true
                        model?.refresh()
                        selectedIndex = setDefaultSavingsSelectedIndex()
                        refreshData()
                    }
                },
                TransitionHandler(
                    State.Empty,
                    Event.ViewAttached::class.java,
                    State.Empty
                ).apply {
                    // Still empty on reattach: the header and range info are drawn over an empty
                    // chart, and the state stays Empty.
                    guard = { ifDataEmpty() }
                    action = { emitHeaderState() }
                },
                TransitionHandler(
                    State.Empty,
                    Event.MonthDataModelStateChanged::class.java,
                    State.Content
                ).apply {
                    // Loading moves to Content right away, so the chart area shows the spinner and
                    // Content handles the result.
                    guard = { (it as Event.MonthDataModelStateChanged).state == LoadState.Loading }
                    action = { emitLoadingState() }
                },
                TransitionHandler(
                    State.Empty,
                    Event.MonthDataModelStateChanged::class.java,
                    State.Content
                ).apply {
                    guard = { ifDataReady(it as Event.MonthDataModelStateChanged) }
                    action = { refreshData() }
                },
                TransitionHandler(
                    State.Empty,
                    Event.ViewAttached::class.java,
                    State.Content
                ).apply {
                    // Same check as the event form below, but using the model's own state, since
                    // ViewAttached carries none.
                    guard = { ifDataReady() }
                    action = { refreshData() }
                },

               TransitionHandler(
                    State.Empty,
                    Event.OnDatesRangeShortcutsDialogClicked::class.java,
                    State.Empty
                ).apply {
                    // The shortcuts dialog opens through the ninth snapshot flag being true. The
                    // state does not change.
                    action = { doOnDatesRangeShortcutsDialogClicked() }
                },
                TransitionHandler(
                    State.Empty,
                    Event.OnDatesRangeShortcutsDialogSelected::class.java,
                    State.Content
                ).apply {
                    // Goes to Content even if the selection only shows a premium dialog. A later
                    // MonthDataModelStateChanged can send it back to Empty.
                    action = {
                        doOnDatesRangeShortcutsDialogSelected(
                            (it as Event.OnDatesRangeShortcutsDialogSelected).datesRangeShortcutItem
                        )
                    }
                },
                TransitionHandler(
                    State.Empty,
                    Event.OnDatesRangeShortcutsDialogClosed::class.java,
                    State.Empty
                ).apply {
                    action = { doOnDatesRangeShortcutsDialogClosed() }
                },
                TransitionHandler(State.Content, Event.ViewAttached::class.java, State.Content)
                    .apply {
                        // Reattaching resets the choice. With -1, refreshData selects the last
                        // month again.
                        action = {
                            selectedIndex = -1
                            refreshData()
                        }
                    },
                TransitionHandler(
                    State.Content,
                    Event.MonthDataModelStateChanged::class.java,
                    State.Empty
                ).apply {
                    // Empty data is judged on the event's state, falling back to the model's. Only
                    // the header is kept.
                    guard = { ifDataEmpty(it as Event.MonthDataModelStateChanged) }
                    action = { emitHeaderState() }
                },
                TransitionHandler(
                    State.Content,
                    Event.MonthDataModelStateChanged::class.java,
                    State.Content
                ).apply {
                    guard = { ifDataReady(it as Event.MonthDataModelStateChanged) }
                    action = { refreshData() }
                },
                TransitionHandler(
                    State.Content,
                    Event.OnMonthChanged::class.java,
                    State.Content
                )
                    .apply {
                        // The index comes from the chart as is. An index past the end is clamped
                        // to the last month inside refreshData.
                        action = {
                            selectedIndex = (it as Event.OnMonthChanged).index
                            refreshData()
                        }
                    },
                TransitionHandler(
                    State.Content,
                    Event.MonthDataModelStateChanged::class.java,
                    State.Empty
                ).apply {
                    // A load error leaves Content with the state from getScreenState.
                    guard = { (it as Event.MonthDataModelStateChanged).state == LoadState.Error }
                    action = { emitScreenState() }
                },
                TransitionHandler(
                    State.Content,
                    Event.OnSelectedView::class.java,
                    State.Transactions
                )
                    .apply {
                        // Builds the transactions widget and search for the tapped month. The
                        // Transactions entry handler switches the screen.
                        action = { onTransactionsInit(it) }
                    },
                TransitionHandler(
                    State.Content,
                    Event.OnDatesRangeShortcutsDialogClicked::class.java,
                    State.Content
                ).apply {
                    action = { doOnDatesRangeShortcutsDialogClicked() }
                },
                TransitionHandler(
                    State.Content,
                    Event.OnDatesRangeShortcutsDialogClosed::class.java,
                    State.Content
                ).apply {
                    action = { doOnDatesRangeShortcutsDialogClosed() }
                },
                TransitionHandler(
                    State.Content,
                    Event.OnDatesRangeShortcutsDialogSelected::class.java,
                    State.Content
                ).apply {
                    action = {
                        doOnDatesRangeShortcutsDialogSelected(
                            (it as Event.OnDatesRangeShortcutsDialogSelected).datesRangeShortcutItem
                        )
                    }
                },
                TransitionHandler(State.Transactions, Event.OnBackPressed::class.java, State.Init)
                    .apply {
                        // Leaving the transactions list destroys the widget's handler. Going back
                        // to Init runs the savings entry handler, which re-tracks the view.
                        action = {
                            val eventHandler = transactionsView?.eventHandler as TransactionsView.Events?
                            eventHandler?.onDestroy()
                        }
                    },
                TransitionHandler(
                    State.Empty,
                    Event.OnClickOnSelectedGroup::class.java,
                    State.ViewSelectionInit
                ),
                TransitionHandler(
                    State.ViewSelectionInit,
                    Event.OnViewsSelectionViewAttached::class.java,
                    State.ViewSelection
                ).apply {
                    // Reached on the first attach of the selection screen. Reattaching while
                    // already in ViewSelection runs the same update again.
                    action = { onViewAttachedSettingsViewSelection() }
                },
                TransitionHandler(
                    State.ViewSelection,
                    Event.OnBackPressed::class.java,
                    State.Init
                ),
                TransitionHandler(
                    State.ViewSelection,
                    Event.OnViewsSelectionViewAttached::class.java,
                    State.ViewSelection
                ).apply {
                    action = { onViewAttachedSettingsViewSelection() }
                }
            )
        )
    }


    //--------------------- Show Screens

    private fun showTransactionsScreen() {
        // Each key sent to currentScreen must match a branch of screen(key), which throws on
        // unknown keys.
        currentScreen.onNext("TRANSACTION_SCREEN_SAVINGS")
    }

    /**
     * Runs on every entry into Init, including back navigation from Transactions and
     * ViewSelection, so the view is tracked each time.
     */
    private fun showSavingsCapacityScreen() {
        tracker.track(R.array.ViewSavings)
        currentScreen.onNext("SAVINGS_CAPACITY")
    }

    private fun showViewsSelectionScreen() {
        currentScreen.onNext("VIEWS_SELECTION_SAVINGS")
    }

    //--------------------- Emit data

    private fun emitHeaderState() {
        // Builds the header from the model's totals, range and count. All three are null when
        // there is no model.
        val header = SavingsCapacityScreen.SavingsCapacityHeader(
            model?.totalAmount,
            model?.dateRange?.toString(),
            model?.totalCount
        )
        val screenState = getScreenState()
        // Index -1 and an empty list draw an empty chart that still has its header and range
        // navigation.
        savingsCapacityScreenData.onNext(
            SavingsCapacityScreen.SavingsCapacityScreenData(
                -1,
                displayMode,
                ArrayList(),
                null,
                header,
                screenState,
                createDatesRangesInfo(),
                null,
                false,
                false
            )
        )
    }

    private fun emitLoadingState() {
        // Only the Loading state is set. Data, header and range info are left null.
        savingsCapacityScreenData.onNext(
            SavingsCapacityScreen.SavingsCapacityScreenData(
                null,
                displayMode,
                null,
                null,
                null,
                SavingsCapacityScreen.State.Loading,
                null,
                null,
                false,
                false
            )
        )
    }

    private fun emitScreenState() {
        savingsCapacityScreenData.onNext(
            SavingsCapacityScreen.SavingsCapacityScreenData(
                null,
                displayMode,
                null,
                null,
                null,
                getScreenState(),
                null,
                null,
                false,
                false
            )
        )
    }

    //--------------------- Actions

    private fun doOnDatesRangeShortcutsDialogSelected(datesRangeItem: DatesRangeItem) {
        // Items that are not shortcuts return before anything happens, tracking included.
        val shortcut = datesRangeItem as? DatesRangeShortcutItem ?: return
        // A true result shows the premium dialog instead of loading the range.
        if (isUserIsAutorizedToUseDatesRangeUseCase.perform(shortcut.datesRange)) {
            savingsCapacityScreenData.onNext(
                SavingsCapacityScreen.SavingsCapacityScreenData(
                    null,
                    displayMode,
                    null,
                    null,
                    null,
                    getScreenState(),
                    null,
                    PremiumDialogType.TRANSACTION_ANALYZE,
                    false,
                    false
                )
            )
        } else {
            val shortcutDatesRange =
                createDatesRangeForShortcutsUseCase.perform(shortcut.datesRange)
            // Loading changes the model's liveState, and the observer turns that into
            // MonthDataModelStateChanged, which redraws.
            model?.loadForRange(shortcutDatesRange)
            val label = shortcutDatesRange.displayName
            // A label that counts as a custom period also opens the filters activity through
            // onSettingsClick.
            if (label != null && isCustomDatesRangePeriodUseCase.perform(label)) {
                onSettingsClick()
            }
        }
        // Tracked in both branches: after the premium dialog and after a load.
        tracker.track(R.array.ChangeBudgetDate)
    }

    private fun doOnDatesRangeShortcutsDialogClicked() {
        // Same as the closed variant except the ninth flag, which asks the screen to show the
        // shortcuts dialog.
        savingsCapacityScreenData.onNext(
            SavingsCapacityScreen.SavingsCapacityScreenData(
                null,
                displayMode,
                null,
                null,
                null,
                getScreenState(),
                null,
                null,
                true,
                false
            )
        )
    }

    private fun doOnDatesRangeShortcutsDialogClosed() {
        savingsCapacityScreenData.onNext(
            SavingsCapacityScreen.SavingsCapacityScreenData(
                null,
                displayMode,
                null,
                null,
                null,
                getScreenState(),
                null,
                null,
                false,
                false
            )
        )
    }


    /**
     * The checks run in order and each needs hasAmounts() == false. With no model that comparison
     * is false, so the result is Loaded. With no amounts: no accounts at all gives NoAccount;
     * accounts but none in the selected views gives NoAccountInGroup; otherwise NoData.
     */
    private fun getScreenState(): SavingsCapacityScreen.State {
        return if (model?.hasAmounts() == false && noAccountsAtAll.accountsRepository.getAllAccounts().isEmpty()) {
            SavingsCapacityScreen.State.NoAccount
        } else if (model?.hasAmounts() == false && !noAnalysisAccountInSelectedViews(1)) {
            SavingsCapacityScreen.State.NoAccountInGroup
        } else if (model?.hasAmounts() == false) {
            SavingsCapacityScreen.State.NoData
        } else
            SavingsCapacityScreen.State.Loaded;
    }

    /**
     * Builds a full snapshot from the model: the amounts list, the current-month flag, the header,
     * the state, the clamped selection and fresh range info. The range info may also start a fetch
     * that emits a second snapshot later.
     */
    private fun refreshData() {
        val set = model?.monthlyAmounts
        val endOfData = model?.inCurrentMonth
        val header = SavingsCapacityScreen.SavingsCapacityHeader(
            model?.totalAmount,
            model?.dateRange?.toString(),
            model?.totalCount
        )
        val screenState = getScreenState()
        // This local copy shadows the field. The call also writes the clamped value back into the
        // field.
        val selectedIndex = setDefaultSavingsSelectedIndex()

        val datesRangeInfo = createDatesRangesInfo()


        val screenData = SavingsCapacityScreen.SavingsCapacityScreenData(
            selectedIndex,
            displayMode,
            set,
            endOfData,
            header,
            screenState,
            datesRangeInfo,
            null,
            false,
            false
        )

        savingsCapacityScreenData.onNext(
            screenData
        )
    }

    /**
     * Example: with 12 months, -1 or 15 becomes 11 and 3 stays 3. With no model or an empty list
     * the size counts as 0, so the index becomes -1.
     */
    private fun setDefaultSavingsSelectedIndex(): Int {
        //Selected last element
        if (selectedIndex == -1 ||
            selectedIndex >= (model?.monthlyAmounts?.size ?: 0)
        ) {
            selectedIndex = (model?.monthlyAmounts?.size ?: 0) - 1
        }
        return selectedIndex
    }

    private fun onTransactionsInit(event: UiEvent) {
        // A new widget is built on each entry into Transactions. It shares the result subject, so
        // its outputs reach the parent.
        this.transactionsView = transactionsViewModel.initTransactionsWidget("SavingsTransactions", result)
        val selectedView = event as Event.OnSelectedView
        val pelnenexDate = selectedView.monthlyAmount.pelnenexDate
        // PelnenexDate months are 1-based here. Calendar months are 0-based, hence the "- 1" below.
        val firstDayOfMonth = pelnenexDate?.let { PelnenexDate(it.year, it.month, 1) }
        val lastDayOfMonth = pelnenexDate?.let {
            val calendar = Calendar.getInstance()
            // Day 1 of the month is set, so getActualMaximum gives that month's length: 29 for
            // month 2 in a leap year, 30 for month 4. A tapped amount without a date leaves both
            // ends null.
            calendar[it.year, it.month - 1] = 1
            PelnenexDate(
                it.year,
                it.month,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            )
        }
        // The search covers the tapped month on budget dates and savings accounts, including
        // subcategory items. The category type is set after the view filter, last.
        val searchParams = TransactionSearchParams().apply {
            titleCriteria = AccountKind.Dates
            datesRange = DatesRange(firstDayOfMonth, lastDayOfMonth, null)
            useSavingsAccounts = true
            useBudgetDate = true
            loadItemsInSubcategories = true
            // The view id is set only with the AlvoLix permission. Otherwise the search
            // keeps its default.
            if (userRepositoryInterface.hasPermission(Feature.AlvoLix)) {
                targetViewIds = alvoLixManager.viewFilter
            }
            categoryType = CategoryType.ExclOutBudget
        }
        val header = pelnenexDate?.let {
            val months =
                DateFormatSymbols().months
            // DateFormatSymbols uses the default locale. Month 3 reads index 2, so the header is
            // that month's full name followed by the year.
            val month = months[it.month - 1]
            TransactionScreen.TransactionScreenHeader(month + " " + it.year)
        }
        val screenData =
            TransactionScreen.TransactionScreenData(header)
        val tag = "SAVINGS"
        savingsTransactionsScreenData.onNext(screenData)
        // onDisplay gets the search and the "SAVINGS" tag only after the header snapshot has been
        // emitted.
        val eventHandler = transactionsView?.eventHandler as TransactionsView.Events?
        eventHandler?.onDisplay(searchParams, tag)
        tracker.track(R.array.ViewSavingsMonthTransactions)
    }

    /**
     * A new screen object is built for each key emitted. The selection screen gets its own fresh
     * subject, not data from this workflow.
     */
    private fun screen(key: String): WorkflowScreen<*, *> = when (key) {
        "SAVINGS_CAPACITY" -> SavingsCapacityScreen(
            savingsCapacityScreenData,
            this
        )

        "VIEWS_SELECTION_SAVINGS" -> SettingsViewsSelectionScreen(
            "VIEWS_SELECTION_SAVINGS",
            BehaviorSubject.create(),
            this
        )

        "TRANSACTION_SCREEN_SAVINGS" -> TransactionScreen(
            savingsTransactionsScreenData,
            this,
            key
        )

        else -> throw IllegalArgumentException("unknown key $key")
    }

    private fun onViewAttachedSettingsViewSelection() {
        // Runs on each attach of the selection screen.
        alvoLixManager.updateSelection(false)
    }

    //--------------------- Helpers

    private fun observerModelState(state: LoadState?) {
        // Turns the model's live state into a machine event. Each transition then reads the state
        // from the event, falling back to the model's.
        stateMachine?.send(Event.MonthDataModelStateChanged(state))
    }



    /**
     * Re-tracks the month list only while the Transactions state is current. Other states track
     * nothing here.
     */
    private fun trackTransactions() {
        when (stateMachine?.currentState()) {
            is State.Transactions -> tracker.track(R.array.ViewSavingsMonthTransactions)
        }
    }

    /**
     * Returns range info at once, built from the cached initial info, which may be null. With no
     * cache it also starts a coroutine that fetches the info, stores it in trendsManager and emits
     * a new snapshot with it. Each call made while the cache is empty starts its own request.
     */
    private fun createDatesRangesInfo(): DatesRangeInfo {
        val dateRange = model?.dateRange
        val initialInfo = trendsManager.initialInfo
        if (initialInfo == null) {
            launch {
                try {
                    val loadedInitialInfo: GetDatesInitialInfoResult =
                        getDatesInitialInfo.api.sendCr(GetDatesInitialInfoAction())
                    trendsManager.initialInfo = loadedInitialInfo
                    val datesRangeInfo = datesRangeInfo(dateRange, loadedInitialInfo)
                    savingsCapacityScreenData.onNext(
                        SavingsCapacityScreen.SavingsCapacityScreenData(
                            null,
                            displayMode,
                            null,
                            null,
                            null,
                            getScreenState(),
                            datesRangeInfo,
                            null,
                            false,
                            false
                        )
                    )
                } catch (e: Throwable) {
                    // failures are ignored: the info computed below without the initial dates stays displayed
                }
            }
        }
        // With a null initialInfo, isFirstAvailablePeriod is false in the info returned.
        return datesRangeInfo(dateRange, initialInfo)
    }

    private fun datesRangeInfo(
        datesRange: DatesRange?,
        userDatesInfos: GetDatesInitialInfoResult?
    ): DatesRangeInfo {
        // Formats with the two patterns given. No range gives an empty label.
        val formatedDatesRange =
            datesRange?.let { DateRangeFormatter.format(it, "MMM yy", "MMMM yyyy") }
                ?: ""

        // True only when the range starts on or before the user's first data date. It needs both
        // dates.
        val isFirstAvailablePeriod =
            (userDatesInfos != null
                    && userDatesInfos.startData != null
                    && datesRange != null
                    && datesRange.startDate != null
                    && datesRange.startDate!!.compareTo(userDatesInfos.startData!!) <= 0)

        // True when the range ends today or later.
        val isCurrentOrFuturePeriod =
            (datesRange != null
                    && datesRange.endDate != null
                    && datesRange.endDate!!.compareTo(DateUtils.getPelnenexDate(Date())) >= 0)

        val areAllAccountsIncludedInContext =
            isAllBanksIncludedInContext.isIncluded(BankInclusionContext.SAVINGS_INCLUDED)

        return DatesRangeInfo(
            null,
            formatedDatesRange,
            isFirstAvailablePeriod,
            isCurrentOrFuturePeriod,
            areAllAccountsIncludedInContext
        )
    }

    /**
     * The observer is kept as one instance so cancel() can remove the same object that resume()
     * registered.
     */
    private val observerModelState = Observer<LoadState?> { observerModelState(it) }

    /**
     * The event's state wins over the model's. Empty means Idle with no amounts. A missing model
     * counts as having no amounts, but its null state is not Idle.
     */
    private fun ifDataEmpty(event: Event? = null): Boolean {
        val state = (event as? Event.MonthDataModelStateChanged)?.state ?: model?.state
        return state == LoadState.Idle && !(model?.hasAmounts() ?: false)
    }

    private fun ifDataReady(): Boolean {
        return model?.state == LoadState.Idle && model?.hasAmounts() == true
    }

    /**
     * A null state in the event falls back to the model's state. Ready needs Idle and amounts that
     * are actually present.
     */
    private fun ifDataReady(event: Event.MonthDataModelStateChanged): Boolean {
        val state = event.state ?: model?.state
        return state?.let {
            it == LoadState.Idle
        } == true
                && model?.hasAmounts() == true
    }

    /**
     * Takes day 1 of the month after the range start. It returns true only when the initial info
     * is cached and that day falls before startEnabled. A missing range or missing cache gives
     * false.
     */
    private fun ifNextDateIsDisable(): Boolean {

        val datesRange = this.model?.dateRange
        val datesInitialInfo = trendsManager.initialInfo
        val nextRangedDate = datesRange?.startDate
            ?.let { date -> DateUtils.addMonths(date, 1).let { PelnenexDate(it.year, it.month, 1) } }


        return !(nextRangedDate == null || datesInitialInfo == null
                || nextRangedDate.compareTo(
            datesInitialInfo.startEnabled
        ) >= 0)
    }

    /**
     * Mirrors the next-month check, one month back: day 1 of the previous month against
     * startEnabled.
     */
    private fun ifPrevDateIsDisable(): Boolean {
        val datesRange = this.model?.dateRange
        val datesInitialInfo = trendsManager.initialInfo
        val previousRangedDate = datesRange?.startDate
            ?.let { date -> DateUtils.addMonths(date, -1).let { PelnenexDate(it.year, it.month, 1) } }
        return !(previousRangedDate == null || datesInitialInfo == null
                || previousRangedDate.compareTo(
            datesInitialInfo.startEnabled
        ) >= 0)
    }

    /**
     * A fresh Job comes before starting, so coroutines launched in Init can run after an earlier
     * abort().
     */
    override fun start() {
        super.start()
        job = Job()
        stateMachine?.start(State.Init)
    }

    /**
     * Returns false in the main tab states, so back is not consumed there. Transactions, the
     * selection states, Init and a machine with no state return true.
     */
    override fun canBackPressed(): Boolean {
        return when (stateMachine?.currentState()) {
            is State.Empty -> false
            is State.Loading  -> false
            is State.Content  -> false
            else -> true
        }
    }

    /**
     * Cancels the coroutine job. cancel() then detaches the model observer and disposes the Rx
     * work.
     */
    override fun abort() {
        super.abort()
        job.cancel(null)
        cancel()
    }

    override fun onAddConnection() {
        result.onNext(MainOutput.AddConnection(null, null, EventCategory.SAVINGS))
    }

    override fun onDraviRoClosed() {
    }

    /**
     * The getter reads job each time, so the Job made in start() applies. On Main, the fetch
     * result is emitted on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onDraviRoRefreshed() {
    }

    override fun onDraviRoClicked() {}

    override fun onSearchClick() {}

    override fun onViewAttached() {
        // Each attach is both an event for the machine and a view to track.
        stateMachine?.send(Event.ViewAttached)
        tracker.track(R.array.ViewSavings)
    }

    override fun onDisplayModeChanged() {
        // Toggles between Graph and List, then redraws so the new mode reaches the screen before
        // tracking.
        displayMode = if (displayMode == DisplayMode.Graph) DisplayMode.List else DisplayMode.Graph
        refreshData()
        val properties = HashMap<String, String>()
        // The tracked value names the mode after the toggle.
        properties.put(
            EditorHelpers.getStringById(PropertyKeys.modeKey),
            if (displayMode == DisplayMode.Graph) BaseEncoder.getStringRes(R.string.property_value_graphic) else BaseEncoder.getStringRes(R.string.property_value_list)
        )
        tracker.track(
            R.array.SwitchSavingsDisplayMode,
            CommonUtils.toTrackingProperties(properties)
        )
    }

    override fun onMonthlyAmountTap(monthlyAmount: GetTotalsAndCountsResult.MonthlyAmount) {
        stateMachine?.send(Event.OnSelectedView(monthlyAmount))
    }

    override fun onNextMonthSelected() {
        // A premium dialog shows instead of moving only when the check is true and the
        // UpcomingTransactions permission is missing. With the permission, the move goes ahead.
        if (ifNextDateIsDisable()) {
            if (!userRepositoryInterface.hasPermission(Feature.UpcomingTransactions)) {
                savingsCapacityScreenData.onNext(
                    SavingsCapacityScreen.SavingsCapacityScreenData(
                        null,
                        displayMode,
                        null,
                        null,
                        null,
                        getScreenState(),
                        null,
                        PremiumDialogType.TRANSACTION_ANALYZE,
                        false,
                        false
                    )
                )
                tracker.track(R.array.ChangeSavingsDate)
                return
            }
        }
        val currentDataRange = model?.dateRange
        // Both ends move one month: the start goes to day 1 and the end to that month's last day.
        // A range ending on month 1 day 31 moves to month 2 and its actual length, such as 28.
        val nextDatesRange = DatesRange(
            currentDataRange?.startDate?.let { date ->
                DateUtils.addMonths(date, 1).let { PelnenexDate(it.year, it.month, 1) }
            },
            currentDataRange?.endDate?.let { date ->
                DateUtils.addMonths(date, 1).let {
                    val calendar = Calendar.getInstance()
                    calendar.set(it.year, it.month - 1, 1)
                    PelnenexDate(
                        it.year,
                        it.month,
                        calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                    )
                }
            },
            null
        )
        // Keeps the current label on the new range.
        nextDatesRange.displayName = currentDataRange?.displayName
        model?.loadForRange(nextDatesRange)
        tracker.track(R.array.ChangeSavingsDate)
    }

    override fun onPreviousMonthSelected() {
        // Same gate as moving forward, using the previous-month check.
        if (ifPrevDateIsDisable()) {
            if (!userRepositoryInterface.hasPermission(Feature.UpcomingTransactions)) {
                savingsCapacityScreenData.onNext(
                    SavingsCapacityScreen.SavingsCapacityScreenData(
                        null,
                        displayMode,
                        null,
                        null,
                        null,
                        getScreenState(),
                        null,
                        PremiumDialogType.TRANSACTION_ANALYZE,
                        false,
                        false
                    )
                )
                tracker.track(R.array.ChangeSavingsDate)
                return
            }
        }
        val currentDataRange = model?.dateRange
        val prevDatesRange = DatesRange(
            currentDataRange?.startDate?.let { date ->
                DateUtils.addMonths(date, -1).let { PelnenexDate(it.year, it.month, 1) }
            },
            currentDataRange?.endDate?.let { date ->
                DateUtils.addMonths(date, -1).let {
                    val calendar = Calendar.getInstance()
                    calendar.set(it.year, it.month - 1, 1)
                    PelnenexDate(
                        it.year,
                        it.month,
                        calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                    )
                }
            },
            null
        )
        // Unlike moving forward, going back always labels the range with the custom-period string.
        prevDatesRange.displayName = BaseEncoder.getStringRes(R.string.spending_goals_custom_period)
        model?.loadForRange(prevDatesRange)
        tracker.track(R.array.ChangeSavingsDate)
    }

    /**
     * The index goes through the machine, so it only acts in Content.
     */
    override fun onSelectedIndex(index: Int) {
        stateMachine?.send(Event.OnMonthChanged(index))
    }

    override fun onSettingsClick() {
        // Opens the filters activity with the savings chart type as an extra.
        result.onNext(
            MainOutput.LaunchActivity(
                FiltersActivity::class.java,
                hashMapOf("CHART_TYPE_EXTRA_KEY" to "CHART_TYPE_SAVINGS"),
                true
            )
        )
    }

    override fun result(): Observable<FSMOutput> {
        // Mapping exposes the subject as a plain Observable, so callers cannot push into it.
        return result.map { it }
    }

    override fun screen(): Observable<WorkflowScreen<*, *>> {
        // Each emitted key becomes a new screen through screen(key).
        return currentScreen.map { screen(it) }
    }

    override fun resume() {
        // The model is taken from the cache only once. Later resumes keep it even if the cache
        // changes.
        if (model == null) model = trendsManager.recentStatsCache
        // A machine with no history has never started, so it starts in Init. Otherwise it resumes
        // where it was.
        if (stateMachine?.history?.toList()?.isEmpty() == true)
            start()
        else {
            super.resume()
            stateMachine?.resume()
        }
        val liveState = model?.liveState
        // The observer is added only when liveState has no observers at all. Any other observer
        // already there means this one is not added.
        if (liveState != null && !liveState.hasObservers()) {
            model?.liveState?.observeForever(observerModelState)
        }
    }

    override fun onResume() {
        trackTransactions()
    }

    override fun onBackPressed() {
        stateMachine?.send(Event.OnBackPressed)
    }

    override fun onBottomNavigationTabChange() {
        trackTransactions()
    }

    override fun onClickOnSelectedGroup() {
        stateMachine?.send(Event.OnClickOnSelectedGroup)
    }

    /**
     * Removes this observer only when liveState has observers. clear() disposes pending Rx work,
     * but the composite can still take new disposables afterwards.
     */
    override fun cancel() {
        super.cancel()
        model?.liveState?.let {
            if (it.hasObservers()) model?.liveState?.removeObserver(observerModelState)
        }

        compositeDisposable.clear()
    }


    override fun onMainNavigationBarBackPressed() {
        result.onNext(MainOutput.HandleGlobalBackPress)
    }

    override fun onSharedPreferenceChanged() {
        // Redraws from the model as it is, with no state change.
        refreshData()
    }

    override fun onDatesRangeShortcutsClicked() {
        stateMachine?.send(Event.OnDatesRangeShortcutsDialogClicked)
    }

    override fun onDatesRangeShortcutsDialogClosed() {
        stateMachine?.send(Event.OnDatesRangeShortcutsDialogClosed)
    }

    override fun onSettingsViewsSelectionAttached() {
        stateMachine?.send(Event.OnViewsSelectionViewAttached)
    }

    override fun onDatesRangeShortcutsDialogSelected(datesRangeShortcutItem: DatesRangeShortcutItem) {
        // The item goes through the machine, so it acts only in Empty or Content.
        stateMachine?.send(Event.OnDatesRangeShortcutsDialogSelected(datesRangeShortcutItem))
    }

    companion object {
        /** AccountsChangeObserver's kind 4: the monthly model's live state goes to the state machine. */
        @JvmStatic
        fun onModelStateObserved(target: SavingsCapacityWorkflow, state: LoadState?) {
            target.observerModelState(state)
        }
    }
}
