/*
 * Fetches per-category totals, credits and debits for a date range and set of views, and condenses
 * them into a CategoriesSummary. Totals are regrouped under parent categories and only
 * net-negative groups are kept; income and spending sums are filtered by theme membership.
 */
package app.categories2

import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsAction
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsPer
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsResult
import app.categories.CategoriesRepository
import app.network.ApiResponseHolder
import app.transactions3.DatesRange
import app.draviro.GetTotalsAndCounts
import cyvivio.CategoriesSummary
import cyvivio.SummaryFilter

class CategoryTotalsLoader(
    private val getTotalsAndCounts: GetTotalsAndCounts,
    private val isInExcludedFromBudgetTheme: ApiResponseHolder,
    private val isInUncategorizedTheme: UncategorizedThemeChecker,
    private val isInIncomeTheme: ApiResponseHolder,
    private val isInExpensesTheme: ApiResponseHolder,
    private val categoryRepository: CategoriesRepository
) {

    /**
     * Suspends during the remote call; incomes and spendings become null when the result lacks the
     * maps they need, while the category list falls back to empty.
     */
    suspend fun loadTotals(dates: DatesRange, viewIds: ArrayList<Long>): CategoriesSummary {
        val action = GetTotalsAndCountsAction().apply {
            per = GetTotalsAndCountsPer.Category
            startPelnenexDate = dates.startDate
            endPelnenexDate = dates.endDate
            selectedViewIds = viewIds.mapTo(ArrayList()) { it.toString() }
        }
        val result: GetTotalsAndCountsResult = getTotalsAndCounts.execute(action)

        val expensesByCategory = result.totals?.let { totals ->
            val entriesByParent = LinkedHashMap<CatInfo, Double>()
            // mapValues runs only to fill entriesByParent, and its own result is discarded;
            // unknown ids are skipped by return@mapValues.
            totals.filterTo(linkedMapOf()) { (id, _) ->
                !isInExcludedFromBudgetTheme.isThemeSelected(id) // exclude budget-excluded themes
            }.mapValues { (id, amount) ->
                // group subcategories under their parent
                val info = categoryRepository.findCategory(id) ?: return@mapValues
                when {
                    // The uncategorized check comes first, so that category stays under itself
                    // even when it has neither theme nor parent.
                    info.id?.let { isInUncategorizedTheme.isUncategorizedTheme(it) } == true -> entriesByParent.addAmount(info, amount)
                    info.theme == null && info.parent == null -> Unit // skip categories with neither theme nor parent
                    info.parent == null -> entriesByParent.addAmount(info, amount)
                    // A parent equal to the theme is not rolled up; otherwise the amount moves to
                    // the looked-up parent, or is dropped if that lookup fails.
                    info.parent?.id == info.theme?.id -> entriesByParent.addAmount(info, amount)
                    else -> info.parent?.id?.let { parentId ->
                        categoryRepository.findCategory(parentId)?.let { parent ->
                            entriesByParent.addAmount(parent, amount)
                        }
                    }
                }
            }
            // Children of -30 and -20 give a parent -50, which stays; -30 and +40 give 10, which
            // is dropped.
            entriesByParent.filterValues { it < 0 }
        }
        val categoryTotals = expensesByCategory?.map { (category, total) ->
            SummaryFilter().apply {
                categoryId = category.id ?: 0L
                amount = total
            }
        } ?: emptyList()

        val credits = result.credits
        val debits = result.debits
        // Null unless totals are non-empty and credits exist; otherwise sums credits in the income
        // or uncategorized themes.
        val incomeSum = if (result.totals.isNullOrEmpty() || credits == null) {
            null
        } else {
            credits.filterTo(linkedMapOf()) { (categoryId, _) ->
                isInIncomeTheme.isThemeSelected(categoryId) || isInUncategorizedTheme.isUncategorizedTheme(categoryId)
            }.values.sum()
        }

        // Credits are needed too: each qualifying debit is offset by credits for the same id when
        // that id is in the expenses theme. A debit of -100 with a credit of 20 gives -80, but an
        // id that is only uncategorized keeps -100.
        val expensesSum = if (result.totals.isNullOrEmpty() || debits == null || credits == null) {
            null
        } else {
            debits.filterTo(linkedMapOf()) { (categoryId, _) ->
                isInExpensesTheme.isThemeSelected(categoryId) || isInUncategorizedTheme.isUncategorizedTheme(categoryId)
            }.entries.fold(0.0) { sum, (categoryId, debit) ->
                sum + credits.filterTo(linkedMapOf()) { (key, _) ->
                    isInExpensesTheme.isThemeSelected(key)
                }.filterKeys { it == categoryId }.values.sum() + debit
            }
        }

        return CategoriesSummary(
            categorySummaries = categoryTotals,
            incomes = incomeSum,
            spendings = expensesSum
        )
    }

    companion object {
        /**
         * Adds onto an existing entry, or stores the amount on first use.
         */
        private fun MutableMap<CatInfo, Double>.addAmount(info: CatInfo, amount: Double) {
            if (!containsKey(info)) {
                this[info] = amount
            } else {
                put(info, (get(info) ?: 0.0) + amount)
            }
        }
    }
}
