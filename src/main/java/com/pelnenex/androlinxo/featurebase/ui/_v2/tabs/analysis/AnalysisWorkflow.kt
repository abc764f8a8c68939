package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis

import analysis.AnalysisBudgetItem
import analysis.AnalysisData
import analysis.AnalysisEmptyBudgetItem
import analysis.AnalysisEmptySavingsCapacityItem
import analysis.AnalysisEmptySpendingGoalsItem
import analysis.AnalysisHeaderData
import analysis.AnalysisHeaderItem
import analysis.AnalysisSavingsCapacityItem
import analysis.AnalysisSpendingGoalsItem
import analysis.AnalysisEmptyFinancialAssetsItem
import analysis.EmptySpaceReason
import analysis.FinancialAssetsLine
import analysis.FinancialAssetsSummary
import analysis.AnalysisItem
import account.AccountActionsUseCase
import android.view.ViewGroup
import app.account.subtype.AccountsRepository
import app.categories2.CategoryTotalsLoader
import app.chart3.NoDataEntryModel
import app.categories2.ThemeProvider
import app.categories2.TotalsAndCountsFetcher
import app.categories2.UncategorizedThemeChecker
import app.category.CategoryStore
import app.draviro.GetTotalsAndCounts
import app.injection.FeatureComponent
import app.network.ApiResponseHolder
import app.dialog.ResourceProvider
import app.helpers.MainApplication
import app.tracking.EventCategory
import app.transactions3.DatesRange
import app.trends.load.TrendsUseCases
import app.trends.load.loadTrendsSummary
import budgetmodel.LoadState
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.AndroidEvents
import com.pelnenex.androlinxo.featurebase.ui._v2.MainOutput
import com.pelnenex.androlinxo.featurebase.ui._v2.core.FSMOutput
import com.pelnenex.androlinxo.featurebase.ui._v2.core.Workflow
import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.DraviRoActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.FiltersActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.FinancialAssetsActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.mapper.WealthFinancialInvestmentsToPieChartMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase.GetFinancialAssetsFamilyByInvestments
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase.GetFinancialInvestments
import com.pelnenex.androlinxo.platypus3000.charts.pie.generic.PieChart
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsAction
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsPer
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLogger
import piechart.PieChartMode
import statemachine.StateEntryHandler
import statemachine.StateMachine
import statemachine.TransitionHandler
import tracking.Tracker2
import java.util.Calendar
import kotlin.coroutines.CoroutineContext

/**
 * The analysis tab: one list that sums up the other analysis screens (financial assets, spending
 * goals, this month's budget and the savings capacity of the last months), each under its header,
 * or an empty item saying why there is nothing to show. A tap on an item opens its screen: the
 * budget and savings tabs through the main workflow, the others as activities.
 */
class AnalysisWorkflow(override val viewFactory: AnalysisViewFactory) :
    Workflow,
    AnalysisScreen.Events,
    AndroidEvents.ActivityLifecycle,
    AndroidEvents.BottomNavigationView,
    CoroutineScope {

    lateinit var res: ResourceProvider
    lateinit var tracker: Tracker2
    lateinit var accountsRepository: AccountsRepository

    /** The summaries' loaders, built from the component's providers. */
    lateinit var trendsUseCases: TrendsUseCases

    private val featureComponent = MainApplication.appComponent() as FeatureComponent

    private val currentScreen: BehaviorSubject<String> = BehaviorSubject.create()
    private val screenData: BehaviorSubject<AnalysisScreen.AnalysisScreenData> = BehaviorSubject.create()
    private val result: PublishSubject<FSMOutput> = PublishSubject.create()

    private var job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /** The items of the last load, shown again when the view comes back. */
    private var analysisItems: List<AnalysisItem> = emptyList()

    /** Whether the last load found no account: the screen then asks to connect a bank. */
    private var noAccount = false

    private val stateMachine = StateMachine(
        listOf(
            StateEntryHandler(State.Init) { currentScreen.onNext(AnalysisScreen.KEY) },
            StateEntryHandler(State.Loading) { load() },
            StateEntryHandler(State.Refreshing) { load() },
        ),
        listOf(
            TransitionHandler(State.Init, Event.OnViewAttached::class.java, State.Loading),
            TransitionHandler(State.Pause, Event.OnViewAttached::class.java, State.Refreshing),
            TransitionHandler(State.Content, Event.OnViewAttached::class.java, State.Content)
                .action { emitContent() },
            TransitionHandler(State.Loading, Event.OnTrendsLoaded::class.java, State.Content)
                .action { emitContent() },
            TransitionHandler(State.Refreshing, Event.OnTrendsLoaded::class.java, State.Content)
                .action { emitContent() },
            TransitionHandler(State.Loading, Event.OnTrendsException::class.java, State.Content)
                .action { emitContent() },
            TransitionHandler(State.Refreshing, Event.OnTrendsException::class.java, State.Content)
                .action { emitContent() },
            // A chart model that settles (Idle) means new amounts: the summaries are loaded again.
            TransitionHandler(State.Content, Event.OnDataChanged::class.java, State.Refreshing)
                .guardAction { (it as Event.OnDataChanged).state == LoadState.Idle },
            TransitionHandler(State.Content, Event.OnDataRefreshed::class.java, State.Refreshing),
            TransitionHandler(State.Content, Event.OnActivityLaunched::class.java, State.Pause),
            TransitionHandler(State.Pause, Event.OnActivityResult::class.java, State.Refreshing),
            TransitionHandler(State.Content, Event.OnActivityResult::class.java, State.Refreshing),
        )
    )

    init {
        val component = MainApplication.appComponent()
        res = component.resourceProvider.get()
        tracker = component.trackerProvider.get()
        accountsRepository = component.accountsRepositoryProvider.get()
        val store = featureComponent.categoryStorageProvider.get() as CategoryStore
        val categories = component.categoriesRepositoryProvider.get()
        // Themes: 0 excluded from the budget, 1 expenses, 2 incomes (ThemeProvider); the holders'
        // kinds 8 and 9 check the first two and any other kind the incomes.
        trendsUseCases = TrendsUseCases(
            CategoryTotalsLoader(
                GetTotalsAndCounts(featureComponent.api()),
                ApiResponseHolder(8, ThemeProvider(store, 0), categories),
                UncategorizedThemeChecker().also {
                    it.getUncategorizedTheme = featureComponent.createThisHandler()
                    it.categoryRepository = categories
                },
                ApiResponseHolder(10, ThemeProvider(store, 2), categories),
                ApiResponseHolder(9, ThemeProvider(store, 1), categories),
                categories,
            ),
            TotalsAndCountsFetcher(GetTotalsAndCounts(featureComponent.api())),
            featureComponent.provideGetSpendingGoalsUseCase(),
            store,
            // Kind 10 lists the accounts included in the budget, any other those in savings.
            AccountActionsUseCase(accountsRepository, 10),
            AccountActionsUseCase(accountsRepository, 11),
        )
    }

    //region Workflow

    override fun screen(): Observable<WorkflowScreen<*, *>> = currentScreen.map { key ->
        when (key) {
            AnalysisScreen.KEY -> AnalysisScreen(screenData, this)
            else -> throw IllegalArgumentException("unknown key $key")
        }
    }

    override fun result(): Observable<FSMOutput> = result.map { it }

    override fun start() {
        super.start()
        job = Job()
        stateMachine.start(State.Init)
    }

    override fun cancel() {
        job.cancel()
    }

    /** The analysis list is the tab's root: a back press is the main screen's. */
    override fun onBackPressed() {
    }

    //endregion

    //region MainConfiguration calls

    /** The tab is shown: the first time the machine starts, later the current state is resumed. */
    override fun attach() {
        if (stateMachine.history.isEmpty()) {
            start()
        } else {
            super.resume()
            stateMachine.resume()
        }
    }

    /** The tab is left for another screen (a deep link elsewhere): the next attach reloads. */
    override fun pause() {
        stateMachine.send(Event.OnActivityLaunched)
    }

    override fun onBottomNavigationTabChange() {
        tracker.track(R.array.ViewAnalysis)
    }

    override fun onActivityResult(resultCode: Int) {
        stateMachine.send(Event.OnActivityResult(resultCode))
    }

    //endregion

    //region AnalysisScreen.Events

    override fun onViewAttached() {
        stateMachine.send(Event.OnViewAttached)
    }

    override fun onNoAccountClicked() {
        result.onNext(MainOutput.AddConnection(null, null, EventCategory.TAB_ANALYSIS))
    }

    override fun onBudgetDetailsClicked() {
        result.onNext(AnalysisOutput.OpenBudgetDetails)
    }

    override fun onSavingsCapacityDetailsClicked() {
        result.onNext(AnalysisOutput.OpenSavingsCapacityDetails)
    }

    override fun onSpendingGoalsClicked() {
        launchActivity(MainOutput.LaunchActivity(DraviRoActivity::class.java))
    }

    override fun onEmptySpendingGoalsClicked() {
        launchActivity(MainOutput.LaunchActivity(DraviRoActivity::class.java))
    }

    /** No budget account selected: the chart filters open on the budget accounts. */
    override fun onEmptyBudgetClicked(error: EmptySpaceReason) {
        launchActivity(
            MainOutput.LaunchActivity(FiltersActivity::class.java, hashMapOf("CHART_TYPE_EXTRA_KEY" to "CHART_TYPE_BUDGET"))
        )
    }

    override fun onEmptySavingsCapacityClicked(error: EmptySpaceReason) {
        launchActivity(
            MainOutput.LaunchActivity(FiltersActivity::class.java, hashMapOf("CHART_TYPE_EXTRA_KEY" to "CHART_TYPE_SAVINGS"))
        )
    }

    override fun onFinancialAssetsClicked() {
        launchActivity(MainOutput.LaunchActivity(FinancialAssetsActivity::class.java))
    }

    override fun onFinancialAssetsEmptyClicked() {
        launchActivity(MainOutput.LaunchActivity(FinancialAssetsActivity::class.java))
    }

    /** Amounts are shown hidden or rounded: the same items are drawn again. */
    override fun onStealthModeActivationStateChanged() {
        emitContent()
    }

    override fun onBankConnectionUpdated() {
        stateMachine.send(Event.OnDataRefreshed)
    }

    override fun onReceiveBroadcastMessage(intentAction: String) {
        if (intentAction == "ACTION_TRENDS_DATE_UPDATED") {
            stateMachine.send(Event.OnDataRefreshed)
        }
    }

    //endregion

    private fun launchActivity(output: MainOutput.LaunchActivity) {
        stateMachine.send(Event.OnActivityLaunched)
        result.onNext(output)
    }

    /**
     * Without any account there is nothing to analyse: the screen asks to connect a bank. Else the
     * four summaries are fetched together; a failure leaves the items of the last load.
     */
    private fun load() {
        noAccount = accountsRepository.getAllAccounts().isEmpty()
        if (noAccount) {
            launch { stateMachine.send(Event.OnTrendsLoaded) }
            return
        }
        val today = PelnenexDate.today()
        val thisMonth = DatesRange(PelnenexDate(today.year, today.month, 1), lastDayOfMonth(today), null)
        val savingsMonths = DatesRange(
            DateUtils.addMonths(thisMonth.startDate, -SAVINGS_MONTHS).let { PelnenexDate(it.year, it.month, 1) },
            thisMonth.endDate,
            null
        )
        val spendingGoalsRequest = GetTotalsAndCountsAction().apply {
            per = GetTotalsAndCountsPer.Category
            startPelnenexDate = thisMonth.startDate
            endPelnenexDate = thisMonth.endDate
        }
        launch {
            try {
                val data = loadTrendsSummary(
                    header(R.string.analysis_financial_assets),
                    financialAssetsSummary(),
                    header(R.string.analysis_spending_goals_title),
                    trendsUseCases,
                    header(R.string.analysis_budget_title),
                    header(R.string.analysis_savings_capacity_title),
                    thisMonth,
                    ArrayList<Long>(),
                    savingsMonths,
                    spendingGoalsRequest
                )
                analysisItems = toItems(data)
                stateMachine.send(Event.OnTrendsLoaded)
            } catch (e: Throwable) {
                AppLogger.error(e, "Failed to load the analysis summaries")
                stateMachine.send(Event.OnTrendsException)
            }
        }
    }

    /**
     * The investments of the accounts counted in the financial assets, by family as the financial
     * assets screen first shows them: their chart and its two largest parts; none, the empty item.
     */
    private fun financialAssetsSummary(): AnalysisItem {
        val investments = featureComponent.createLoanOfferUseCase()()
        if (investments.isEmpty()) return AnalysisEmptyFinancialAssetsItem()
        val entries = WealthFinancialInvestmentsToPieChartMapper().map(
            GetFinancialAssetsFamilyByInvestments(GetFinancialInvestments(featureComponent.createAccountGetter())).performNow(investments)
        )
        val chart = PieChart(MainApplication.instance, null).apply {
            mode = PieChartMode.Standard(NoDataEntryModel(textColor = R.color.primarySystem))
            // The card's frame wraps its chart: the chart takes the card's width and a height that
            // holds the ring with its centre's amount on one line.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (200 * resources.displayMetrics.density).toInt())
            this.entries = entries
            updateChart()
        }
        fun line(index: Int) = entries.getOrNull(index)?.let { FinancialAssetsLine(it.subTitle, it.title) } ?: FinancialAssetsLine("", "")
        return FinancialAssetsSummary(chart, line(0), line(1))
    }

    private fun header(titleId: Int) = AnalysisHeaderData(res.getString(titleId), null)

    private fun emitContent() {
        screenData.onNext(
            if (noAccount) AnalysisScreen.AnalysisScreenData(AnalysisScreen.State.NoAccountInAnalysisScreen)
            else AnalysisScreen.AnalysisScreenData(AnalysisScreen.State.Loaded, analysisItems)
        )
    }

    companion object {
        /** The savings capacity covers this month and the ones before it. */
        private const val SAVINGS_MONTHS = 5

        private fun lastDayOfMonth(date: PelnenexDate): PelnenexDate {
            val calendar = Calendar.getInstance()
            calendar.set(date.year, date.month - 1, 1)
            return PelnenexDate(date.year, date.month, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        }

        /** One header and one item per summary, or an empty item that says why it has nothing. */
        fun toItems(data: AnalysisData): List<AnalysisItem> {
            val items = ArrayList<AnalysisItem>()
            fun headerOf(header: AnalysisHeaderData?) {
                header?.let { items.add(AnalysisHeaderItem(it.title, it.description)) }
            }
            headerOf(data.financialAssetsHeader)
            items.add(data.financialAssetsSummary ?: AnalysisEmptyFinancialAssetsItem())

            headerOf(data.spendingGoalsHeader)
            val goals = data.spendingGoalsSummary
            items.add(
                if (data.spendingGoalsError != null || goals == null) {
                    AnalysisEmptySpendingGoalsItem(data.spendingGoalsError ?: EmptySpaceReason.NO_SPENDING_GOALS_SUBSCRIBED)
                } else {
                    AnalysisSpendingGoalsItem(goals)
                }
            )

            headerOf(data.budgetHeader)
            val budget = data.budgetSummary
            items.add(
                if (data.budgetError != null || budget == null) {
                    AnalysisEmptyBudgetItem(data.budgetError ?: EmptySpaceReason.NO_ACCOUNTS_SELECTED)
                } else {
                    AnalysisBudgetItem(budget.budgetCategoriesSummaries, budget.incomesSummary, budget.spendingsSummary)
                }
            )

            headerOf(data.savingsCapacityHeader)
            val savings = data.savingsCapacitySummary
            items.add(
                if (data.savingsCapacityError != null || savings == null) {
                    AnalysisEmptySavingsCapacityItem(data.savingsCapacityError ?: EmptySpaceReason.NO_ACCOUNTS_SELECTED)
                } else {
                    AnalysisSavingsCapacityItem(savings)
                }
            )
            return items
        }

        /** A chart model's state changed (AccountsChangeObserver kind 2). */
        @JvmStatic
        fun onCategoryChartDataChanged(target: AnalysisWorkflow, state: LoadState?) {
            target.stateMachine.send(Event.OnDataChanged(state))
        }
    }
}
