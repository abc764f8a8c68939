/*
 * Builds chart data for spending and income per category over a chosen date range. loadForRange
 * records the range, sets the state to Loading and launches fetchTotalsAndCounts on an IO
 * coroutine with a per-category GetTotalsAndCountsAction. reload turns the stored totalsAndCounts
 * into the expense, theme and income maps, discards the result and returns to Idle, so reload only
 * yields items after a fresh result has been stored. Category-repository events, bank-connection
 * changes and viewFilter preference changes lead back to reload or refresh through ChartCallback
 * and the preference listener. finalize releases the subscriptions made in init and cancels the
 * coroutine job.
 */
package app.trends

import account.AccountObserver
import account.DeleteBankConnection
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import app.categories.CategoriesRepository
import app.categories2.ThemeProvider
import app.categories2.UncategorizedCategoryProvider
import app.category.CategoryStore
import app.helpers.MainApplication
import app.injection.FeatureComponent
import logging.AppLogger
import app.lorsadex.AlvoLixViewModel
import disposables.DisposableBag
import app.transactions3.DatesRange
import user.UserRepository
import app.util3.TaskRouter
import budgetmodel.LoadState
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsAction
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsPer
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsResult
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import observers.SharedPreferencesStore
import cyvivio.SummaryFilter
import java.util.UUID
import kotlin.coroutines.CoroutineContext

class CategoryChartModel : DataModelHolder(), SharedPreferences.OnSharedPreferenceChangeListener,
    CoroutineScope {
    /**
     * Top-level expense categories keyed by id, each item summing the category's own transactions
     * with those of its subcategories, followed by the uncategorized theme's entries;
     * buildExpenseMaps replaces the whole map on each build.
     */
    var expenseByCategory: LinkedHashMap<Long, SummaryFilter> = LinkedHashMap()
        private set
    /**
     * Per-category expense items before aggregation: each subcategory plus each parent's own
     * negative-flagged entry, keyed by category id.
     */
    var expenseThemes: LinkedHashMap<Long, SummaryFilter> = LinkedHashMap()
        private set

    /**
     * Raw per-category result; createItem reads it, and reload sets it to null once the maps are
     * built.
     */
    var totalsAndCounts: GetTotalsAndCountsResult? = null

    /**
     * Read by ChartCallback; while it is false, category events never trigger reload.
     */
    var pendingRefresh = false

    /**
     * Flat income map holding income subcategories, the income theme itself, then uncategorized
     * credits.
     */
    var incomeByCategory: LinkedHashMap<Long, SummaryFilter> = LinkedHashMap()
        private set
    private lateinit var subscriptions: DisposableBag

    /**
     * Last range passed to loadForRange; refresh does nothing while it is null.
     */
    var dateRange: DatesRange? = null
        private set

    private lateinit var categoriesRepository: CategoriesRepository
    private lateinit var getExpensesTheme: ThemeProvider
    private lateinit var getIncomeCategory: ThemeProvider
    private lateinit var getUncategorizedTheme: UncategorizedCategoryProvider
    /** The totals-and-counts fetch over the v1 API (TaskRouter's mode 8: binding is the ApiInterface). */
    internal lateinit var dataCache: TaskRouter
    private lateinit var alvoLixService: AlvoLixViewModel
    private lateinit var userRepository: UserRepository
    private lateinit var subscribeBankConnectionState: AccountObserver
    private lateinit var unsubscribeBankConnectionState: DeleteBankConnection
    private lateinit var preferences: SharedPreferencesStore

    lateinit var uuid: UUID
    /**
     * Parent job for coroutines launched through this scope; cancelling it in finalize stops any
     * fetch still running.
     */
    private lateinit var coroutineScope: CompletableJob

    /**
     * Must run before any other method, because every lateinit dependency is assigned here and
     * both callbacks can fire as soon as the subscriptions below are made.
     */
    override fun init() {
        val component = MainApplication.appComponent() as FeatureComponent
        categoriesRepository = component.categoriesRepositoryProvider.get()
        getIncomeCategory = ThemeProvider(component.categoryStorageProvider.get() as CategoryStore, 2)
        getUncategorizedTheme = component.createThisHandler()
        getExpensesTheme = component.createCaseHandler()
        dataCache = TaskRouter(component.api())
        alvoLixService = component.alvoLixServiceProvider.get()
        userRepository = component.userRepositoryProvider.get()
        val scheduler = component.schedulerProvider.get()
        subscribeBankConnectionState = component.createAbstractFilter()
        unsubscribeBankConnectionState = component.createProtectedFilter()
        preferences = component.preferencesProvider.get() as SharedPreferencesStore
        // The random id keys the bank-connection subscription, so finalize removes exactly this
        // model's entry.
        uuid = UUID.randomUUID()

        coroutineScope = Job()

        subscriptions = DisposableBag()
        // Category events go to ChartCallback kind 0; errors from the stream are dropped by the
        // empty handler.
        subscriptions.add(
            getCategoriesRepository().events
                .subscribe(ChartCallback(this, 0), { _: Throwable -> })
        )

        // Observes preference updates about view filter
        preferences.registerListener(this)
        // Any bank-connection change refetches the current range through ChartCallback kind 1.
        subscribeBankConnectionState.subscribe(uuid, ChartCallback(this, 1))
    }

    /**
     * Maps one category's count and total to a chart item. isEnabled is true when the total's sign
     * matches the expected direction: positive false with a total of -42.0 is enabled, positive
     * true with -42.0 is disabled, and 0.0 is enabled either way. isHidden copies positive and
     * isActive copies income.
     */
    fun toChartItem(
        cat: CatInfo,
        count: Int,
        total: Double,
        negative: Boolean,
        income: Boolean,
        positive: Boolean,
    ): SummaryFilter {
        val chartItem = SummaryFilter()
        chartItem.label = cat.name ?: ""
        chartItem.categoryId = cat.id
        chartItem.isNegative = negative
        chartItem.isActive = income
        chartItem.count = count
        chartItem.amount = total
        // Color.parseColor throws IllegalArgumentException when cat.color is not a valid hex
        // colour, including a null color that produces "#null"; inside reload that stops the rest
        // of the map building and is only logged.
        chartItem.color = (Color.parseColor("#" + cat.color))
        chartItem.isEnabled = ((positive && (total >= 0)) || (!positive && (total <= 0)))
        chartItem.isHidden = positive
        return chartItem
    }


    /**
     * Picks the numbers from totalsAndCounts. With income set, positive selects credits and
     * creditCounts and otherwise debits and debitCounts; without income, the combined totals and
     * counts are used whatever positive is. A missing id, result or entry counts as 0, and a count
     * of 0 yields null, so empty categories never reach the maps. For example, creditCounts[7]=3
     * and credits[7]=120.5 with income and positive true give an item with count 3 and amount
     * 120.5.
     */
    private fun createItem(
        cat: CatInfo, negative: Boolean, income: Boolean, positive: Boolean,
    ): SummaryFilter? {
        var count = 0
        var total = 0.0
        if (income) {
            if (positive) {
                count = cat.id?.let { totalsAndCounts?.creditCounts?.get(it) } ?: 0
                total = cat.id?.let { totalsAndCounts?.credits?.get(it) } ?: 0.0
            } else {
                count = cat.id?.let { totalsAndCounts?.debitCounts?.get(it) } ?: 0
                total = cat.id?.let { totalsAndCounts?.debits?.get(it) } ?: 0.0
            }
        } else {
            count = cat.id?.let { totalsAndCounts?.counts?.get(it) } ?: 0
            total = cat.id?.let { totalsAndCounts?.totals?.get(it) } ?: 0.0
        }
        if (count > 0) {
            return toChartItem(cat, count, total, negative, income, positive)
        } else {
            return null
        }
    }

    /**
     * For each category under the expenses theme, every subcategory with activity goes into
     * themeMap, then the category's own transactions go in as a negative-flagged item. Their
     * counts and amounts are summed into one category item for expenseMap. For example,
     * subcategories at (2, -30.0) and (1, -10.0) plus the parent's own (1, -5.0) give a category
     * item with count 4 and amount -45.0.
     */
    private fun buildExpenseMaps() {
        // Clearing before replacing also empties any map a caller still holds from the previous
        // build.
        expenseByCategory.clear()
        expenseThemes.clear()
        val expenseMap: LinkedHashMap<Long, SummaryFilter> =
            LinkedHashMap<Long, SummaryFilter>()
        val themeMap: LinkedHashMap<Long, SummaryFilter> =
            LinkedHashMap<Long, SummaryFilter>()

        val expensesTheme: CatInfo? =
            getExpensesTheme.getTheme()
        if (expensesTheme != null) {
            if (expensesTheme.subCategories != null) {
                for (cat in expensesTheme.subCategories) {
                    var catCount = 0
                    var catTotal = 0.0

                    if (cat.subCategories != null) {
                        for (subcategory in cat.subCategories) {
                            val subChartItem =
                                createItem(subcategory, false, false, false)
                            if (subChartItem != null) {
                                if (subcategory.id != null) {
                                    themeMap.put(subcategory.id!!.toLong(), subChartItem)
                                    catCount += subChartItem.count
                                    catTotal += subChartItem.amount
                                }
                            }
                        }
                    }
                    val chartItem = createItem(cat, true, false, false)
                    if (chartItem != null) {
                        if (cat.id != null) {
                            themeMap.put(cat.id!!.toLong(), chartItem)
                            catCount += chartItem.count
                            catTotal += chartItem.amount
                        }
                    }
                    // A category with no activity in itself or its subcategories gets no
                    // expenseMap entry.
                    if (catCount > 0) {
                        val categoryItem = toChartItem(cat, catCount, catTotal, false, false, false)
                        if ((cat.id != null)) expenseMap.put(cat.id!!.toLong(), categoryItem)
                    }
                }
            }
        }
        // Assigned before the uncategorized pass, so uncategorized entries appear only in
        // expenseByCategory.
        expenseThemes = themeMap
        // Uncategorized entries pass income true and positive false, so they take debits and
        // debitCounts, and they are added flat with no summed parent total.
        val uncatTheme: CatInfo? = getUncategorizedTheme.findUncategorized()
        if (uncatTheme != null) {
            if (uncatTheme.subCategories != null) {
                for (subcategory in uncatTheme.subCategories) {
                    val subChartItem = createItem(subcategory, true, true, false)
                    if (subChartItem != null) if (null != subcategory.id) {
                        expenseMap.put(subcategory.id!!.toLong(), subChartItem)
                    }
                }

                // Parent category
                val chartItem = createItem(uncatTheme, true, true, false)
                // The uncategorized parent is only considered when it has a subcategory list at
                // all.
                if (chartItem != null) if (null != uncatTheme.id) expenseMap.put(
                    uncatTheme.id!!.toLong(),
                    chartItem
                )
            }
        }
        expenseByCategory = expenseMap
    }

    /**
     * Same walk as the expense pass but with no summing. Income subcategories and the
     * negative-flagged income theme use the combined totals and counts, while uncategorized ones
     * come from credits and creditCounts; a later put with the same id replaces the earlier one.
     */
    private fun buildIncomeMaps() {
        incomeByCategory.clear()
        val categoryMap: LinkedHashMap<Long, SummaryFilter> =
            LinkedHashMap<Long, SummaryFilter>()

        val incomeTheme: CatInfo? =
            getIncomeCategory.getTheme()
        if (incomeTheme != null) {
            if (incomeTheme.subCategories != null) {
                for (subcategory in incomeTheme.subCategories) {
                    val subChartItem: SummaryFilter? =
                        createItem(subcategory, false, false, true)
                    if (subChartItem != null) if (subcategory.id != null)
                        categoryMap.put(subcategory.id!!.toLong(), subChartItem)
                }
            }
            val chartItem: SummaryFilter? = createItem(incomeTheme, true, false, true)
            if (chartItem != null) if (incomeTheme.id != null) {
                categoryMap.put(
                    incomeTheme.id!!
                        .toLong(), chartItem
                )
            }
        }

        val uncatTheme: CatInfo? = getUncategorizedTheme.findUncategorized()
        if (uncatTheme != null) {
            if (uncatTheme.subCategories != null) {
                for (subcategory in uncatTheme.subCategories) {
                    val subChartItem: SummaryFilter? =
                        createItem(subcategory, true, true, true)
                    if (subChartItem != null) if (subcategory.id != null) categoryMap.put(
                        subcategory.id!!
                            .toLong(), subChartItem
                    )
                }

                // Parent category
                val chartItem: SummaryFilter? = createItem(uncatTheme, true, true, true)
                if (chartItem != null) if (uncatTheme.id != null)
                    categoryMap.put(uncatTheme.id!!.toLong(), chartItem)
            }
        }

        incomeByCategory = categoryMap
    }

    fun getCategoriesRepository(): CategoriesRepository {
        return categoriesRepository
    }

    /**
     * Keeps the input order, and a null parentId keeps every item. Otherwise items whose category
     * the repository does not find are dropped. Negative-flagged items (a parent's own entry)
     * survive only if their own id equals parentId, and the rest survive if their category has no
     * parent or its parent's id equals parentId. With parentId 5, a subcategory of 5 and the
     * negative item for 5 stay, while a subcategory of 9 is dropped.
     */
    fun filterByParent(
        items: Collection<SummaryFilter>,
        parentId: Long?,
    ): ArrayList<SummaryFilter> {
        val filteredItems: ArrayList<SummaryFilter> =
            ArrayList<SummaryFilter>()
        for (item in items) {
            if (parentId != null) {
                val catInfo: CatInfo? = getCategoriesRepository().findCategory(item.categoryId)
                if (catInfo == null) continue
                if (item.isNegative) {
                    if (catInfo.id != parentId) continue
                } else if ((catInfo.parent != null)
                    && (catInfo.parent?.id != parentId)
                ) continue
            }

            filteredItems.add(item)
        }
        return filteredItems
    }

    override fun refresh() {
        dateRange?.let { loadForRange(it) }
    }

    /**
     * True only when both ends of the range are set and share month and year, such as 1 to 31
     * March of one year; a range from December to January is false.
     */
    val isSingleMonth: Boolean
        get() {
            if (dateRange == null) return false
            val mStartDate: PelnenexDate? = dateRange!!.startDate
            if (mStartDate == null) return false
            val mEndDate: PelnenexDate? = dateRange!!.endDate
            if (mEndDate == null) return false
            return (mStartDate.month == mEndDate.month) && (mStartDate.year == mEndDate.year)
        }

    /**
     * changed is computed before dateRange is overwritten, so CHART_MODEL_DATESRANGE_CHANGED is
     * broadcast only when the new range is not equal to the previous one; passing the same range
     * still refetches.
     */
    fun loadForRange(datesRange: DatesRange) {
        refreshEnabled = false
        val changed = datesRange != dateRange
        dateRange = datesRange
        setState(LoadState.Loading)

        val action = GetTotalsAndCountsAction()
        action.per = GetTotalsAndCountsPer.Category
        action.startPelnenexDate = dateRange?.startDate
        action.endPelnenexDate = dateRange?.endDate
        // Without the AlvoLix permission the request carries no selectedViewIds.
        if (userRepository.hasPermission(Feature.AlvoLix)) {
            action.selectedViewIds = alvoLixService.viewFilter
        }

        // The launch runs on Dispatchers.IO under this model's job, so loadForRange returns before
        // the fetch completes.
        launch { fetchTotalsAndCounts(this@CategoryChartModel, action) }

        if (changed) {
            val intent = Intent("CHART_MODEL_DATESRANGE_CHANGED")
            broadcaster.sendBroadcast(intent)
        }
    }

    /**
     * Builds the maps from totalsAndCounts and then discards it, so a second call without a newly
     * stored result produces empty maps. An exception in either build is logged and the state
     * still goes to Idle, and an exception in the expense build also skips the income build.
     */
    fun reload() {
        try {
            buildExpenseMaps()
            buildIncomeMaps()
        } catch (e: Exception) {
            AppLogger.getInstance().logError(e, "Categories Charts")
        }
        totalsAndCounts = null

        setState(LoadState.Idle)
    }

    /**
     * Runs only when the garbage collector finalizes the model, not at any fixed point.
     */
    protected fun finalize() {
        subscriptions.dispose()
        coroutineScope.cancel(null)
        preferences.unregisterListener(this)
        unsubscribeBankConnectionState.unsubscribe(uuid)
    }

    /**
     * The IO dispatcher is combined with the model's own job, which finalize cancels.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope + Dispatchers.IO

    /**
     * Only a viewFilter change with the key still present triggers refresh; removing the key or
     * changing any other key does nothing, and refresh is a no-op before any range is loaded.
     */
    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        if ("viewFilter" == key) {
            if (prefs != null && prefs.contains("viewFilter")) {
                refresh()
            }
        }
    }
}
