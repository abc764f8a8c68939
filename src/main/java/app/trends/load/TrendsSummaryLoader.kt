/*
 * Builds the trends AnalysisData by starting the category-totals, monthly savings-capacity and
 * spending-goals loads as concurrent async jobs inside coroutineScope, so a failure in one cancels
 * the others and reaches the caller. Once all three results are in, each section gets its header,
 * summary and empty-space reason. Headers shrink to their title when there are no spending goals
 * or no flagged budget accounts, and the savings totals use every month except the last.
 */
package app.trends.load

import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsAction
import analysis.AnalysisData
import analysis.AnalysisHeaderData
import analysis.BudgetCategorySummary
import analysis.BudgetSummary
import analysis.EmptySpaceReason
import analysis.AnalysisItem
import analysis.SavingsCapacitySummary
import analysis.SpendingGoalsSummary
import app.transactions3.DatesRange
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun loadTrendsSummary(
    financialAssetsHeader: AnalysisHeaderData?,
    financialAssetsSummary: AnalysisItem,
    spendingGoalsHeader: AnalysisHeaderData?,
    useCases: TrendsUseCases,
    budgetHeader: AnalysisHeaderData?,
    savingsCapacityHeader: AnalysisHeaderData?,
    categorySummariesRequest: DatesRange,
    accounts: ArrayList<Long>,
    savingsCapacityRequest: DatesRange,
    spendingGoalsRequest: GetTotalsAndCountsAction
): AnalysisData = coroutineScope {
    val categorySummariesJob = async {
        useCases.getCategoriesSummary.loadTotals(categorySummariesRequest, accounts)
    }
    val savingsCapacityJob = async {
        useCases.getSavingsCapacitySummaries.fetchMonthlyAmounts(savingsCapacityRequest, null)
    }
    val spendingGoalsJob = async {
        useCases.requestSpendingGoalsUseCase.fetchSpendingGoals(spendingGoalsRequest, null)
    }

    // Every job is started before the first await, so waiting on them in turn does not run the
    // three loads one after another.
    val categorySummaries = categorySummariesJob.await()
    // the first month is left out when all of its amounts are zero
    val savingsCapacity = savingsCapacityJob.await()?.filterIndexed { index, amount ->
        index != 0 || amount.uncategorizedSpending != 0.0 || amount.categorizedSpending != 0.0 ||
            amount.uncategorizedIncome != 0.0 || amount.categorizedIncome != 0.0
    }
    val spendingGoals = spendingGoalsJob.await()

    AnalysisData(
        financialAssetsHeader,
        financialAssetsSummary,
        if (spendingGoals.isNullOrEmpty()) spendingGoalsHeader?.let { AnalysisHeaderData.withTitleOnly(it) } else spendingGoalsHeader,
        SpendingGoalsSummary(spendingGoals),
        if (spendingGoals.isEmpty()) EmptySpaceReason.NO_SPENDING_GOALS_SUBSCRIBED else null,
        if (useCases.getBudgetAccounts.getFlaggedAccounts().isEmpty()) {
            // With no flagged budget accounts the header keeps only its title, and the budget
            // section also gets NO_ACCOUNTS_SELECTED below.
            budgetHeader?.let { AnalysisHeaderData.withTitleOnly(it) }
        } else {
            budgetHeader
        },
        BudgetSummary(
            ArrayList(categorySummaries.categorySummaries.mapNotNull { total ->
                useCases.categoriesRepositoryInterface.findById(total.categoryId)?.let {
                    // Totals whose categoryId is not found in the category store are dropped
                    // instead of being shown without a category.
                    BudgetCategorySummary(it, total.amount)
                }
            }),
            categorySummaries.incomesSummary,
            categorySummaries.spendingsSummary
        ),
        if (useCases.getBudgetAccounts.getFlaggedAccounts().isEmpty()) EmptySpaceReason.NO_ACCOUNTS_SELECTED else null,
        savingsCapacityHeader,
        SavingsCapacitySummary(
            savingsCapacity ?: emptyList(),
            // sum over all months but the last one
            if (savingsCapacity != null) {
                // Null amount fields count as 0.0 here, although the first-month filter above
                // keeps a month whose fields are null, since null != 0.0 holds.
                savingsCapacity.filterIndexed { index, _ -> index != savingsCapacity.lastIndex }.sumOf {
                    (it.uncategorizedSpending ?: 0.0) + (it.categorizedSpending ?: 0.0) +
                        (it.uncategorizedIncome ?: 0.0) + (it.categorizedIncome ?: 0.0)
                }
            } else {
                // A null savings-capacity result gives an empty month list and a zero total.
                0.0
            },
            // average over all months but the last one
            if (savingsCapacity != null && savingsCapacity.size > 1) {
                // Divides by the month count minus one: 600 / 3 = 200. With a single month the
                // average is 0.0.
                savingsCapacity.filterIndexed { index, _ -> index != savingsCapacity.lastIndex }.sumOf {
                    (it.uncategorizedSpending ?: 0.0) + (it.categorizedSpending ?: 0.0) +
                        (it.uncategorizedIncome ?: 0.0) + (it.categorizedIncome ?: 0.0)
                } / (savingsCapacity.size - 1)
            } else {
                // A null, empty or single-month list leaves no month to divide by, so each of
                // these gives 0.0. With five months, four are summed and the sum is divided by 4.
                0.0
            }
        ),
        if (useCases.getSavingsAccounts.getFlaggedAccounts().isEmpty()) EmptySpaceReason.NO_ACCOUNTS_SELECTED else null
    )
}
