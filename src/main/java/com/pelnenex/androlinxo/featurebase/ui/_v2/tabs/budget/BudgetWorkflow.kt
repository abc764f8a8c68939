/*
 * Runs the budget tab as a state machine driven by the screens' events and by the load states of
 * the shared chart model, which arrive through modelObserver, broadcasts and preference changes.
 * Entering an Init state pushes a screen key on currentScreen, and screen() maps that key to a
 * screen object bound to its data subject. When that screen's view is attached, the machine moves
 * into the matching content state, whose action emits the data. Slices are read from the model
 * again on each emission, so showIncome, the two selected indexes and parentSlice are the only
 * selection state kept between events. resume registers the observer and, the first time, starts
 * the machine; cancel removes the observer but keeps the machine's state, so the next resume
 * continues from it.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget

import app.account.label.DateRangeFormatter
import app.account.subtype.AccountsRepository
import app.categories.CategoriesRepository
import app.dialog.ResourceProvider
import app.helpers.MainApplication
import app.tracking.EventCategory
import app.transactions3.DatesRange
import app.transactions3.TransactionSearchParams
import app.trends.CategoryChartModel
import basemodels.Tagged
import budgetmodel.LoadState
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.managers.TrendsManager
import com.pelnenex.androlinxo.featurebase.ui._v2.AndroidEvents
import com.pelnenex.androlinxo.featurebase.ui._v2.MainOutput
import com.pelnenex.androlinxo.featurebase.ui._v2.core.FSMOutput
import com.pelnenex.androlinxo.featurebase.ui._v2.core.Workflow
import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.AccountsChangeObserver
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.categories.BudgetScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.model.CategorySelectedItemInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.CategoryViewModelInterface
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.model.CategoryHeader
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.model.CategoryRowView
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.subcategory.BudgetSubCategoryScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.settingsviewselection.SettingsViewsSelectionScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeShortcutItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase.CreateDatesRangeForShortcutsUseCase
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase.IsUserIsAutorizedToUseDatesRangeUseCase
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.FiltersActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsView
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsViewModel
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.PelnenexDate
import cyvivio.SummaryFilter
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import piechart.PieSliceClickListener
import sentinels.PremiumDialogType
import statemachine.StateEntryHandler
import statemachine.StateMachine
import statemachine.TransitionHandler
import tracking.Tracker2
import java.util.Calendar
import kotlin.math.abs

/**
 * The budget tab: this period's expenses (or incomes) by category as a pie chart and a list, the
 * drill-down into one category's sub-categories, and the transactions of one (sub-)category. The
 * amounts come from the shared category chart model (TrendsManager.periodCache), which loads the
 * totals of the chosen dates range; its state changes drive the screens.
 */
class BudgetWorkflow(override val viewFactory: BudgetViewFactory) :
    Workflow,
    BudgetScreen.Events,
    BudgetSubCategoryScreen.Events,
    TransactionScreen.Events,
    SettingsViewsSelectionScreen.Events,
    AndroidEvents.ActivityLifecycle,
    AndroidEvents.BottomNavigationView {

    /**
     * These four are filled in init from the app component, so they are set before any event is
     * handled.
     */
    lateinit var res: ResourceProvider
    lateinit var tracker: Tracker2
    lateinit var accountsRepository: AccountsRepository
    lateinit var categoriesRepository: CategoriesRepository

    /** Set by the DI root, like the other tabs' workflows. */
    lateinit var trendsManager: TrendsManager
    /**
     * This is not set in init, so it must be assigned before a dates-range shortcut is selected;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var isUserIsAutorizedToUseDatesRangeUseCase: IsUserIsAutorizedToUseDatesRangeUseCase

    private val createDatesRangeForShortcutsUseCase = CreateDatesRangeForShortcutsUseCase()

    /**
     * The keys are mapped by screen(). Being a BehaviorSubject, it replays the last key to a new
     * subscriber, so a view factory started later still shows the current screen.
     */
    private val currentScreen: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * This is nullable, and currentBudgetData falls back to a default BudgetScreenData while
     * nothing has been emitted yet.
     */
    private val budgetScreenData: BehaviorSubject<BudgetScreen.BudgetScreenData?> = BehaviorSubject.create()
    private val subCategoryScreenData: BehaviorSubject<BudgetSubCategoryScreen.SubCategoryScreenData> = BehaviorSubject.create()
    private val transactionsScreenData: BehaviorSubject<TransactionScreen.TransactionScreenData> = BehaviorSubject.create()
    /**
     * As a BehaviorSubject, it hands the last output again to each new subscriber of result().
     */
    private val result: BehaviorSubject<FSMOutput> = BehaviorSubject.create()

    /**
     * A new instance is created in openTransactions for each opened category, and it is destroyed
     * on a back press from the Transactions state.
     */
    override lateinit var transactionsView: TransactionsView

    /**
     * The model is read through trendsManager on every access, so any call that touches the model
     * before trendsManager is set throws.
     */
    private val model: CategoryChartModel
        get() = trendsManager.periodCache

    /**
     * The observer is added to model.liveState in resume and removed in cancel, so model states
     * reach the machine only while the tab is resumed.
     */
    private val modelObserver = AccountsChangeObserver(this, 3)

    /**
     * showIncome picks the income or the expense slices of the top-level list; selectedIndex
     * indexes those sorted slices.
     */
    private var showIncome = false
    private var selectedIndex = 0

    /** The category whose sub-categories are shown, null on the categories screen. */
    private var parentSlice: SummaryFilter? = null
    /**
     * This indexes the sorted children of parentSlice. It resets to 0 each time a category is
     * opened.
     */
    private var subSelectedIndex = 0

    /**
     * The four entry handlers only show a screen. The data is emitted by the transition taken when
     * that screen reports its view attached, or when the model's state changes.
     */
    private val stateMachine = StateMachine(
        listOf(
            StateEntryHandler(State.Init) { showScreen(BudgetScreen.KEY, R.array.ViewBudget) },
            StateEntryHandler(State.SubCategoryInit) { showScreen(BudgetSubCategoryScreen.KEY, R.array.ViewBudgetSubcategory) },
            StateEntryHandler(State.TransactionsInit) { showScreen(TransactionScreen.KEY_BUDGET, R.array.ViewBudgetSubcategoryTransaction) },
            StateEntryHandler(State.ViewSelectionInit) { currentScreen.onNext(VIEWS_SELECTION_KEY) },
        ),
        listOf(
            TransitionHandler(State.Init, Event.OnViewAttached::class.java, State.Categories)
                .guardAction { model.state == LoadState.Idle && model.dateRange != null }
                .action { emitCategories() },
            TransitionHandler(State.Init, Event.OnViewAttached::class.java, State.Loading)
                .action { loadIfNeeded() },
            TransitionHandler(State.Loading, Event.CategoryDataModelStateChanged::class.java, State.Categories)
                .guardAction { (it as Event.CategoryDataModelStateChanged).state == LoadState.Idle }
                .action { emitCategories() },
            TransitionHandler(State.Loading, Event.CategoryDataModelStateChanged::class.java, State.Empty)
                .guardAction { (it as Event.CategoryDataModelStateChanged).state == LoadState.Error }
                .action { emitState(BudgetScreen.State.NoData) },
            TransitionHandler(State.Categories, Event.CategoryDataModelStateChanged::class.java, State.Loading)
                .guardAction { (it as Event.CategoryDataModelStateChanged).state == LoadState.Loading }
                .action { emitState(BudgetScreen.State.Loading) },
            TransitionHandler(State.Categories, Event.CategoryDataModelStateChanged::class.java, State.Categories)
                .action { emitCategories() },
            TransitionHandler(State.Empty, Event.CategoryDataModelStateChanged::class.java, State.Loading)
                .guardAction { (it as Event.CategoryDataModelStateChanged).state == LoadState.Loading }
                .action { emitState(BudgetScreen.State.Loading) },
            TransitionHandler(State.Empty, Event.CategoryDataModelStateChanged::class.java, State.Categories)
                .guardAction { (it as Event.CategoryDataModelStateChanged).state == LoadState.Idle }
                .action { emitCategories() },
            TransitionHandler(State.Categories, Event.OnViewAttached::class.java, State.Categories)
                .action { emitCategories() },
            TransitionHandler(State.Categories, Event.OnTabSelected::class.java, State.Categories)
                .action {
                    // Switching between incomes and expenses puts the selection back on the
                    // largest slice, since the old index refers to the other list.
                    showIncome = (it as Event.OnTabSelected).tag == BudgetScreen.BudgetTabEnum.Income
                    selectedIndex = 0
                    emitCategories()
                },
            TransitionHandler(State.Categories, Event.OnSliceChanged::class.java, State.Categories)
                .action {
                    selectedIndex = (it as Event.OnSliceChanged).index
                    emitCategories()
                },
            // A category with sub-categories opens them, any other its transactions.
            TransitionHandler(State.Categories, Event.OnSelectedView::class.java, State.SubCategoryInit)
                .guardAction { hasSubCategories((it as Event.OnSelectedView).currentSlice) }
                .action {
                    // The opened category is stored so currentSlices and currentIndex switch to
                    // its children.
                    parentSlice = (it as Event.OnSelectedView).currentSlice
                    subSelectedIndex = 0
                },
            TransitionHandler(State.Categories, Event.OnSelectedView::class.java, State.TransactionsInit)
                .action { parentSlice = null; openTransactions((it as Event.OnSelectedView).currentSlice) },
            TransitionHandler(State.SubCategoryInit, Event.OnViewAttached::class.java, State.SubCategory)
                .action { emitSubCategories() },
            TransitionHandler(State.SubCategory, Event.OnViewAttached::class.java, State.SubCategory)
                .action { emitSubCategories() },
            TransitionHandler(State.SubCategory, Event.CategoryDataModelStateChanged::class.java, State.SubCategory)
                .action { emitSubCategories() },
            TransitionHandler(State.SubCategory, Event.OnSliceChanged::class.java, State.SubCategory)
                .action {
                    subSelectedIndex = (it as Event.OnSliceChanged).index
                    emitSubCategories()
                },
            TransitionHandler(State.SubCategory, Event.OnSelectedView::class.java, State.TransactionsInit)
                .action { openTransactions((it as Event.OnSelectedView).currentSlice) },
            TransitionHandler(State.SubCategory, Event.OnBackPressed::class.java, State.Init)
                .action { parentSlice = null },
            TransitionHandler(State.TransactionsInit, Event.OnViewAttached::class.java, State.Transactions),
            TransitionHandler(State.Transactions, Event.OnBackPressed::class.java, State.SubCategoryInit)
                .guardAction { parentSlice != null }
                .action { transactionsView.eventHandler.onDestroy() },
            TransitionHandler(State.Transactions, Event.OnBackPressed::class.java, State.Init)
                .action { transactionsView.eventHandler.onDestroy() },
            TransitionHandler(State.TransactionsInit, Event.OnBackPressed::class.java, State.Init),
            TransitionHandler(State.Categories, Event.OnClickOnSelectedGroup::class.java, State.ViewSelectionInit),
            TransitionHandler(State.Empty, Event.OnClickOnSelectedGroup::class.java, State.ViewSelectionInit),
            TransitionHandler(State.ViewSelectionInit, Event.OnViewsSelectionViewAttached::class.java, State.ViewSelection),
            TransitionHandler(State.ViewSelection, Event.OnBackPressed::class.java, State.Init),
            TransitionHandler(State.ViewSelectionInit, Event.OnBackPressed::class.java, State.Init),
        )
    )

    init {
        val component = MainApplication.appComponent()
        res = component.resourceProvider.get()
        tracker = component.trackerProvider.get()
        accountsRepository = component.accountsRepositoryProvider.get()
        categoriesRepository = component.categoriesRepositoryProvider.get()
    }

    //region Workflow

    override fun screen(): Observable<WorkflowScreen<*, *>> = currentScreen.map { key ->
        when (key) {
            // Each emitted key builds a new screen object around the same long-lived data subject,
            // so it shows the last data emitted.
            BudgetScreen.KEY -> BudgetScreen(budgetScreenData, this)
            BudgetSubCategoryScreen.KEY -> BudgetSubCategoryScreen(subCategoryScreenData, this)
            TransactionScreen.KEY_BUDGET -> TransactionScreen(transactionsScreenData, this, key)
            // The views selection screen gets a fresh, empty subject each time its key is shown.
            VIEWS_SELECTION_KEY -> SettingsViewsSelectionScreen(key, BehaviorSubject.create(), this)
            else -> throw IllegalArgumentException("unknown key $key")
        }
    }

    override fun result(): Observable<FSMOutput> = result.map { it }

    override fun start() {
        super.start()
        stateMachine.start(State.Init)
    }

    /** Shown again from the main menu: the machine starts once, later its state is entered again. */
    override fun resume() {
        // This is skipped while the live state has any observer, so repeated resumes add
        // modelObserver only once; observeForever keeps it until cancel.
        if (!model.liveState.hasObservers()) {
            model.liveState.observeForever(modelObserver)
        }
        // An empty history means the machine was never started.
        if (stateMachine.history.isEmpty()) {
            start()
        } else {
            super.resume()
            stateMachine.resume()
        }
    }

    /**
     * Only the observer is removed. The machine and the cached selection survive, so the next
     * resume does not reload.
     */
    override fun cancel() {
        model.liveState.removeObserver(modelObserver)
    }

    /**
     * The root states, and a machine that has no state yet, leave the back press to the caller.
     * The sub-category, transactions and views selection states handle it through OnBackPressed.
     */
    override fun canBackPressed(): Boolean = when (stateMachine.currentState()) {
        State.Init, State.Categories, State.Loading, State.Empty, null -> false
        else -> true
    }

    override fun onBackPressed() {
        stateMachine.send(Event.OnBackPressed)
    }

    //endregion

    //region screens' events

    override fun onViewAttached() {
        stateMachine.send(Event.OnViewAttached)
    }

    override fun onSettingsViewsSelectionAttached() {
        stateMachine.send(Event.OnViewsSelectionViewAttached)
    }

    override fun onBottomNavigationTabChange() {
        tracker.track(R.array.ViewBudget)
    }

    override fun onActivityResult(resultCode: Int) {
        // Any activity result reloads the model with its current range; the new state reaches the
        // machine through modelObserver.
        model.refresh()
    }

    override fun onMainNavigationBarBackPressed() {
        result.onNext(MainOutput.HandleGlobalBackPress)
    }

    override fun onAddConnection() {
        result.onNext(MainOutput.AddConnection(null, null, EventCategory.BUDGET))
    }

    override fun onSettingsClicked() {
        result.onNext(
            MainOutput.LaunchActivity(FiltersActivity::class.java, hashMapOf("CHART_TYPE_EXTRA_KEY" to "CHART_TYPE_BUDGET"), true)
        )
    }

    override fun onViewsChanged() {
        model.refresh()
    }

    override fun onSelectedView() {
        // The slice under the current selection is sent. An index out of range yields null, for
        // which hasSubCategories is false and openTransactions returns without building a screen.
        stateMachine.send(Event.OnSelectedView(currentSlices().getOrNull(currentIndex())))
    }

    /** A tap on a list row: the list starts with its header, so row n is slice n - 1. */
    override fun onClickCategory(tappedSlice: Int, listener: PieSliceClickListener?) {
        // For example, a tap on row 3 sends slice 2. A tap on the header row (0) gives index -1,
        // hence null, and nothing is sent.
        val slice = currentSlices().getOrNull(tappedSlice - 1) ?: return
        stateMachine.send(Event.OnSelectedView(slice))
    }

    override fun onClickOnSelectedGroup() {
        stateMachine.send(Event.OnClickOnSelectedGroup)
    }

    override fun onSliceChanged(newIndex: Int) {
        stateMachine.send(Event.OnSliceChanged(newIndex))
    }

    override fun onCenterTextClicked(indexSlice: Int) {
        // Unlike a list tap, the chart's centre index is already a slice index, so it is not
        // offset by the header.
        stateMachine.send(Event.OnSelectedView(currentSlices().getOrNull(indexSlice)))
    }

    override fun onSharedPreferenceChanged() {
        stateMachine.send(Event.CategoryDataModelStateChanged(model.state))
    }

    override fun onReceiveBroadcastMessage(action: String?, data: String?) {
        // Only broadcasts about this model's own id are forwarded, and the state sent is read from
        // the model rather than from the broadcast.
        if (action == "DATA_MODEL_STATE_CHANGED" && data == model.id) {
            stateMachine.send(Event.CategoryDataModelStateChanged(model.state))
        }
    }

    override fun onTabSelected(tag: BudgetScreen.BudgetTabEnum) {
        stateMachine.send(Event.OnTabSelected(tag))
    }

    override fun onDraviRoAccessClicked() {
        stateMachine.send(Event.OnDraviRoClicked)
    }

    override fun onSearchClick() {
    }

    override fun onDraviRoClosed() {
    }

    override fun onDraviRoRefreshed() {
        model.refresh()
    }

    override fun onDraviRoClicked() {
    }

    override fun onDatesRangeShortcutsClicked() {
        // The last emitted data is copied, so the chart and list stay as they are while only the
        // dialog flags change.
        emitBudget(currentBudgetData().copy(openDatesRangeShortCutsDialog = true, closeDatesRangeShortCutsDialog = false))
    }

    override fun onDatesRangeShortcutsDialogClosed() {
        emitBudget(currentBudgetData().copy(openDatesRangeShortCutsDialog = false, closeDatesRangeShortCutsDialog = true))
    }

    /** A shortcut before the first allowed date asks for premium, any other is loaded. */
    override fun onDatesRangeShortcutsDialogSelected(item: DatesRangeShortcutItem) {
        // When the use case returns true, only the premium dialog type is set and no range is
        // loaded; otherwise the shortcut's range is converted and loaded.
        if (isUserIsAutorizedToUseDatesRangeUseCase.perform(item.datesRange)) {
            emitBudget(currentBudgetData().copy(premiumDialogType = PremiumDialogType.TRANSACTION_ANALYZE))
        } else {
            model.loadForRange(createDatesRangeForShortcutsUseCase.perform(item.datesRange))
        }
        tracker.track(R.array.ChangeBudgetDate)
    }

    override fun onPreviousMonthSelected() {
        shiftMonth(-1)
    }

    override fun onNextMonthSelected() {
        shiftMonth(1)
    }

    //endregion

    private fun showScreen(key: String, trackingId: Int) {
        currentScreen.onNext(key)
        tracker.track(trackingId)
    }

    /** The model keeps its range: it is loaded only once, on this month. */
    private fun loadIfNeeded() {
        // Loading is shown first. A model with no range yet is loaded on this month, and its Idle
        // state arrives later through the observer.
        emitState(BudgetScreen.State.Loading)
        if (model.dateRange == null) {
            model.loadForRange(thisMonth())
        } else if (model.state == LoadState.Idle) {
            // An already loaded model produces no new state, so the Idle event is sent here to
            // move Loading on to Categories.
            stateMachine.send(Event.CategoryDataModelStateChanged(LoadState.Idle))
        }
    }

    private fun shiftMonth(months: Int) {
        // The shift always moves by whole months from the start date. For example, a range
        // starting 15 March and shifted by -1 becomes 1 to 28 (or 29) February. A range with no
        // start date loads nothing.
        val range = model.dateRange ?: thisMonth()
        val start = range.startDate?.let { DateUtils.addMonths(it, months) } ?: return
        val first = PelnenexDate(start.year, start.month, 1)
        model.loadForRange(DatesRange(first, lastDayOfMonth(first), null))
        tracker.track(R.array.ChangeBudgetDate)
    }

    /** Incomes or expenses, largest first; a sub-category screen shows its parent's children. */
    private fun currentSlices(): List<SummaryFilter> {
        val parent = parentSlice
        // The sub-category list always uses the expense themes, since hasSubCategories never opens
        // one for incomes.
        val slices = if (parent != null) {
            model.filterByParent(model.expenseThemes.values, parent.categoryId)
        } else if (showIncome) {
            model.incomeByCategory.values.toList()
        } else {
            model.expenseByCategory.values.toList()
        }
        // Slices are ordered by magnitude, so signs do not matter. For example, amounts -50, -200
        // and 30 come out as -200, -50, 30.
        return slices.sortedByDescending { abs(it.amount) }
    }

    private fun currentIndex() = if (parentSlice != null) subSelectedIndex else selectedIndex

    private fun hasSubCategories(slice: SummaryFilter?): Boolean {
        if (slice == null || showIncome) return false
        // A category with at most one child entry goes straight to its transactions instead of a
        // one-row sub-category screen.
        return model.filterByParent(model.expenseThemes.values, slice.categoryId).size > 1
    }

    private fun screenState(slices: List<SummaryFilter>): BudgetScreen.State = when {
        // No account at all takes precedence over an empty list of slices.
        accountsRepository.getAllAccounts().isEmpty() -> BudgetScreen.State.NoAccount
        slices.isEmpty() -> BudgetScreen.State.NoData
        else -> BudgetScreen.State.Loaded
    }

    private fun emitCategories() {
        val slices = currentSlices()
        // An index left from an earlier, longer list is reset. For example, index 4 of 5 slices
        // becomes 0 after a reload gives 3 slices; with no slices it is also 0, and selectedInfo
        // then marks the selection invisible.
        if (selectedIndex !in slices.indices) selectedIndex = 0
        // The total includes disabled slices, while drawableSlices keeps only the enabled ones for
        // the chart.
        val total = slices.sumOf { it.amount }
        emitBudget(
            BudgetScreen.BudgetScreenData(
                slices = slices,
                drawableSlices = slices.filter { it.isEnabled },
                selectedItemInfo = selectedInfo(slices, selectedIndex, total),
                totalAmount = total,
                showIncome = showIncome,
                state = screenState(slices),
                listViewModelInterface = CategoryList(slices, total, false),
                datesRangeInfo = datesRangeInfo(),
            )
        )
    }

    private fun emitSubCategories() {
        // Nothing is emitted without an opened category, which leaves the last sub-category data
        // in place.
        val parent = parentSlice ?: return
        val slices = currentSlices()
        if (subSelectedIndex !in slices.indices) subSelectedIndex = 0
        val total = slices.sumOf { it.amount }
        subCategoryScreenData.onNext(
            BudgetSubCategoryScreen.SubCategoryScreenData(
                title = parent.label,
                slices = slices,
                drawableSlices = slices.filter { it.isEnabled },
                selectedItemInfo = selectedInfo(slices, subSelectedIndex, total),
                totalAmount = total,
                showIncome = false,
                state = screenState(slices),
                listViewModelInterface = CategoryList(slices, total, true),
                datesRangeInfo = datesRangeInfo(),
            )
        )
    }

    private fun selectedInfo(slices: List<SummaryFilter>, index: Int, total: Double): CategorySelectedItemInfo {
        // An index out of range gives a null slice, so the category info is null and the selection
        // is hidden.
        val slice = slices.getOrNull(index)
        return CategorySelectedItemInfo(
            currentSlice = slice,
            catInfo = slice?.let { categoriesRepository.findCategory(it.categoryId) },
            totalAmount = total.toFloat(),
            showIncome = showIncome,
            invisible = slice == null
        )
    }

    private fun openTransactions(slice: SummaryFilter?) {
        slice ?: return
        // Each opening builds a new transactions widget, which replaces the one from the previous
        // opening.
        transactionsView = TransactionsViewModel().initTransactionsWidget("BudgetTransactions", null)
        transactionsScreenData.onNext(
            TransactionScreen.TransactionScreenData(
                TransactionScreen.TransactionScreenHeader(
                    titleName = slice.label,
                    subtitle = model.dateRange?.let { DateRangeFormatter.format(it, null, null) },
                    isIncome = showIncome,
                    subCategoryAmount = slice.amount
                )
            )
        )
        val searchParams = TransactionSearchParams().apply {
            datesRange = model.dateRange
            categoryId = slice.categoryId
            useBudgetAccounts = true
            useBudgetDate = true
            // Opened from the top list, parentSlice has just been cleared, so a category's
            // transactions include its sub-categories. Opened from the sub-category screen, only
            // the chosen sub-category is loaded.
            loadItemsInSubcategories = parentSlice == null
            isIncome = showIncome
        }
        transactionsView.eventHandler.onDisplay(searchParams, "BUDGET")
    }

    private fun datesRangeInfo(): DatesRangeInfo {
        val range = model.dateRange
        val today = PelnenexDate.today()
        // For example, with a range of 1–31 March and today 10 March, the end is on or after
        // today, so next is disabled. Previous is disabled once the start is on or before the
        // first enabled date; with no range, both stay enabled.
        val firstEnabled = trendsManager.initialInfo?.startEnabled
        return DatesRangeInfo(
            datesRangeText = range?.let { DateRangeFormatter.format(it, null, null) } ?: "",
            isPrevDisable = range?.startDate != null && firstEnabled != null && range.startDate!!.compareTo(firstEnabled) <= 0,
            isNextDisable = range?.endDate != null && range.endDate!!.compareTo(today) >= 0,
        )
    }

    private fun currentBudgetData() = budgetScreenData.value ?: BudgetScreen.BudgetScreenData()

    /**
     * Only the state and the dates range are kept, so the slices, the selection and the dialog
     * flags of earlier data are dropped.
     */
    private fun emitState(state: BudgetScreen.State) {
        emitBudget(BudgetScreen.BudgetScreenData(state = state, datesRangeInfo = datesRangeInfo()))
    }

    private fun emitBudget(data: BudgetScreen.BudgetScreenData) {
        budgetScreenData.onNext(data)
    }

    /** The list under the chart: a header, then one row per slice with its share of the total. */
    private inner class CategoryList(
        private val slices: List<SummaryFilter>,
        private val total: Double,
        isSubCategory: Boolean,
    ) : CategoryViewModelInterface {
        /**
         * The header takes position 0 and slice i sits at position i + 1, which is the offset
         * onClickCategory removes.
         */
        private val items: List<Tagged> = listOf<Tagged>(CategoryHeader(isSubCategory)) + slices

        override fun getItemCount() = items.size

        override fun getCategoriesItems() = items

        override fun onBindViewHolder(holder: CategoryRowView, position: Int) {
            // The header row has no slice data to bind and keeps its own layout.
            val slice = items[position] as? SummaryFilter ?: return
            holder.setName(slice.label)
            holder.setValues(slice, total.toFloat())
            holder.setTextColors(slice)
            categoriesRepository.findCategory(slice.categoryId)?.let { holder.setCatInfo(it) }
        }
    }

    companion object {
        /**
         * The same key is pushed by the ViewSelectionInit entry handler and matched in screen().
         */
        private const val VIEWS_SELECTION_KEY = "VIEWS_SELECTION_BUDGET"

        private fun thisMonth(): DatesRange {
            val today = PelnenexDate.today()
            val first = PelnenexDate(today.year, today.month, 1)
            return DatesRange(first, lastDayOfMonth(first), null)
        }

        /**
         * Calendar months count from zero, hence the minus one. getActualMaximum then gives that
         * month's length, for example 29 for February 2024.
         */
        private fun lastDayOfMonth(date: PelnenexDate): PelnenexDate {
            val calendar = Calendar.getInstance()
            calendar.set(date.year, date.month - 1, 1)
            return PelnenexDate(date.year, date.month, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        }

        /** The category chart model's state changed (AccountsChangeObserver kind 3). */
        @JvmStatic
        fun onBudgetChanged(target: BudgetWorkflow, state: LoadState?) {
            // The state may be null, and the machine receives it as it is.
            target.stateMachine.send(Event.CategoryDataModelStateChanged(state))
        }
    }
}
