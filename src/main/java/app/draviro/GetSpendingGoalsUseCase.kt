/*
 * Builds the ordered list of spending goals for a period. fetchSpendingGoals reads the category
 * totals and the expenses, income and uncategorized theme categories, refreshes stale targets and
 * waits for them, then turns each target whose category sits under one of those themes into a
 * DraviRo carrying its summed total. loadSpendingGoals is the caller-facing path: it narrows the
 * targets to the categories picked in the summary filters and hands the result to the callback.
 * The three theme fields are shared state written by each fetch and read by getCategoryType, so
 * types are only right after a fetch has set them.
 */
package app.draviro

import app.budget.BudgetTargetViewModel
import app.budget.Cached
import app.budget.Loading
import app.categories2.CategoryHasChildrenChecker
import app.categories2.ThemeProvider
import app.categories2.UncategorizedCategoryProvider
import app.category.CategoryStore
import app.goals.SpendingGoalsMarker
import app.goals.SpendingGoalsCallback
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsAction
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsResult
import cyvivio.Slice
import cyvivio.SummaryFilter
import kotlinx.coroutines.CompletableDeferred
import spending.DraviRo
import spending.DraviRoCategoryType
import spending.DraviRoType

class GetSpendingGoalsUseCase(
    private val categoriesRepositoryLocal: CategoryStore,
    private val getExpensesTheme: ThemeProvider,
    private val getIncomeTheme: ThemeProvider,
    private val getUncategorizedTheme: UncategorizedCategoryProvider,
    private val getTotalsAndCounts: GetTotalsAndCounts,
    private val selectCategoriesToDisplayWithDraviRoUseCase: SelectCategoriesUseCase,
    private val draviRoRepository: SpendingGoalsMarker
) {

    /**
     * The category's own total plus its sub-categories' (the totals come per category, as the
     * budget chart sums them); 0.0 for any without totals.
     */
    private fun totalFor(category: CatInfo, totalsAndCounts: GetTotalsAndCountsResult): Double =
        (listOf(category) + category.subCategories.orEmpty()).sumOf { cat -> cat.id?.let { totalsAndCounts.totals?.get(it) } ?: 0.0 }

    /**
     * Overwritten on every fetchSpendingGoals call; while null, getCategoryType maps every theme
     * to UNCATEGORIZED.
     */
    private var expensesCategory: CatInfo? = null
    private var incomeCategory: CatInfo? = null
    private var uncategorizedCategory: CatInfo? = null

    /**
     * Income is tested before expenses, so equal ids give INCOME; the uncategorized theme and any
     * unknown theme both fall to UNCATEGORIZED.
     */
    private fun getCategoryType(categoryTheme: Long): DraviRoCategoryType {
        return when (categoryTheme) {
            incomeCategory?.id -> DraviRoCategoryType.INCOME
            expensesCategory?.id -> DraviRoCategoryType.EXPENSES
            else -> DraviRoCategoryType.UNCATEGORIZED
        }
    }

    suspend fun fetchSpendingGoals(
        totalAndCountsActionRequest: GetTotalsAndCountsAction,
        categoryIdsMap: HashMap<Long, Double>?
    ): List<DraviRo> {
        // Totals are requested before the themes and targets, and totalFor reads them for every
        // kept target.
        val totalsAndCounts = getTotalsAndCounts.execute(totalAndCountsActionRequest)

        val expensesCategoryDeferred = getExpensesTheme.getTheme()
        val incomeCategoryDeferred = getIncomeTheme.getTheme()
        val uncategorizedCategoryDeferred = getUncategorizedTheme.findUncategorized()

        // Stored in the fields so that getCategoryType, called while mapping below, compares
        // against this call's themes.
        incomeCategory = incomeCategoryDeferred
        expensesCategory = expensesCategoryDeferred
        uncategorizedCategory = uncategorizedCategoryDeferred

        // Targets refused before the sign-in, or kept too long, are asked for again, and their
        // answer awaited: the fetched targets, or a failure that leaves none.
        val targetsRepository = draviRoRepository as BudgetTargetViewModel
        // Subscribing before refreshIfStale means an emission during the refresh is not missed;
        // the wait happens only when a refresh was started, and the finally block disposes the
        // subscription even if the wait is cancelled.
        val targetsAnswered = CompletableDeferred<Unit>()
        val answers = targetsRepository.stateSubject.filter { it == Cached || it == Loading }
            .subscribe { targetsAnswered.complete(Unit) }
        try {
            if (targetsRepository.refreshIfStale()) targetsAnswered.await()
        } finally {
            answers.dispose()
        }
        // Read only after the wait, so a refreshed list is used when one was requested.
        val budgetTargetsResult = targetsRepository.targets

        // A null map keeps every target; otherwise only targets whose categoryId is a key of the
        // map are kept, and the map's values are not used here. Example: keys {4} with targets in
        // categories 4 and 9 keep only the first.
        val filteredTargets =
            budgetTargetsResult.takeIf { categoryIdsMap != null }?.filter {
                categoryIdsMap!!.containsKey(it.categoryId)
            } ?: budgetTargetsResult

        // Only targets whose category belongs to the expenses, income or uncategorized theme are kept
        val compositeSpendingGoals = filteredTargets.mapNotNull { element ->
            val categoryId = element.categoryId
            // Targets with a null categoryId, a category the local store does not know, or a
            // category without a theme id yield null and drop out.
            val catInfo =
                categoriesRepositoryLocal.findById(categoryId)
            catInfo?.let {
                val categoryTheme = it.theme?.id
                val budgetTargetId = element.id
                categoryId?.let { categoryIdNotNull ->
                    categoryTheme?.let { categoryThemeNotNull ->
                        if (categoryThemeNotNull == expensesCategory?.id ||
                            categoryThemeNotNull == incomeCategory?.id ||
                            categoryThemeNotNull == uncategorizedCategory?.id
                        ) {
                            // A target without id still yields a goal, typed WITHOUT_TARGET and
                            // with no goal amount. isIncome is true only for the income theme.
                            if (budgetTargetId != null) {
                                DraviRo(
                                    DraviRoType.WITH_TARGET,
                                    budgetTargetId,
                                    categoryIdNotNull,
                                    it,
                                    totalFor(it, totalsAndCounts),
                                    Math.abs(element.amount),
                                    categoryThemeNotNull == incomeCategory?.id,
                                    getCategoryType(categoryThemeNotNull)
                                )
                            } else {
                                DraviRo(
                                    DraviRoType.WITHOUT_TARGET,
                                    categoryId = categoryIdNotNull,
                                    catInfo = it,
                                    subcategoryTotalAmount = totalFor(it, totalsAndCounts),
                                    isIncome = categoryThemeNotNull == incomeCategory?.id,
                                    type = getCategoryType(categoryThemeNotNull)
                                )
                            }
                        } else {
                            null
                        }
                    }
                }
            }
        }.sortedWith(
            kotlin.comparisons.compareBy {
                when {
                    it.state == DraviRoType.WITH_TARGET && it.overGoal -> 0
                    it.state == DraviRoType.WITHOUT_TARGET && it.overGoal -> 1
                    it.state == DraviRoType.WITH_TARGET && !it.overGoal -> 2
                    it.state == DraviRoType.WITHOUT_TARGET && !it.overGoal -> 3
                    else -> 4
                }
            }
        ).sortedWith(
            compareBy { it.type != DraviRoCategoryType.UNCATEGORIZED }
        ).sortedWith(
            compareBy { it.type == DraviRoCategoryType.INCOME }
        ).toList()
        return compositeSpendingGoals
    }

    suspend fun loadSpendingGoals(
        callbacks: SpendingGoalsCallback,
        itemCyviVio: ArrayList<SummaryFilter>?,
        totalAndCountsActionRequest: GetTotalsAndCountsAction
    ) {
        // A stale repository makes this return without calling the callback; the goals are then
        // delivered by a later call.
        if ((draviRoRepository as BudgetTargetViewModel).refreshIfStale()) {
            return
        }
        // Without summary filters, the goals are fetched over all targets.
        itemCyviVio?.let { listItemCyviVio ->
            val cyviVio = listItemCyviVio.map { element ->
                Slice(
                    element.categoryId,
                    element.isNegative,
                    element.isEnabled,
                    element.amount
                )
            }
            val uncategorized =
                selectCategoriesToDisplayWithDraviRoUseCase.getUncategorizedTheme
            val uncategorizeddCategoryId = uncategorized.findUncategorized()
            val categoryIdsMap = HashMap<Long, Double>()
            // Collects the selected categories that can carry a spending goal
            cyviVio.forEach { slice ->
                slice.categoryId?.let { categoryId ->
                    if (categoryId != uncategorizeddCategoryId?.id) {
                        val value = slice.value
                        if (slice.isUncategorized) {
                            if (slice.isParentOther) {
                                categoryIdsMap[categoryId] = value
                            }
                        } else {
                            if (!selectCategoriesToDisplayWithDraviRoUseCase.isCategoryHasSubcategoryUseCase.hasChildren(
                                slice
                            )
                            ) {
                                categoryIdsMap[categoryId] = value
                            }
                        }
                    }
                }
            }
            // A non-empty selection fetches over the selected categories' targets. An empty one
            // reports an empty list without a request.
            if (categoryIdsMap.size > 0) {
                // Any exception from the fetch or from the callback is caught and dropped, so a
                // failed fetch reports nothing to the callback.
                runCatching {
                    fetchSpendingGoals(totalAndCountsActionRequest, categoryIdsMap).let {
                        callbacks.getSpendingGoals(it)
                    }
                }
            } else {
                callbacks.getSpendingGoals((listOf()))
            }
        } ?: run {
            runCatching {
                fetchSpendingGoals(totalAndCountsActionRequest, null).let {
                    callbacks.getSpendingGoals(it)
                }
            }
        }
    }
}
