/*
 * Monthly amounts and expense totals, plus a flag for nonzero activity.
 */
package analysis

import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsResult

data class SavingsCapacitySummary(
    val monthlyAmountsSummaries: List<GetTotalsAndCountsResult.MonthlyAmount>,
    val expenseSummary: Double,
    val averageExpenseSummary: Double,
) {
    /**
     * Set once at construction: true if any month has a nonzero amount, and false when the list is
     * empty.
     */
    val hasAmounts: Boolean = monthlyAmountsSummaries.any { amount ->
        amount.categorizedSpending != 0.0 || amount.uncategorizedSpending != 0.0 || amount.categorizedIncome != 0.0 || amount.uncategorizedIncome != 0.0
    }
}
