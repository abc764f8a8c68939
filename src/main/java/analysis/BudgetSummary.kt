/*
 * Budget data holding per-category summaries in a mutable ArrayList, plus optional income and
 * spending totals.
 */
package analysis

data class BudgetSummary(val budgetCategoriesSummaries: ArrayList<BudgetCategorySummary>,
                         val incomesSummary: Double?,
                         val spendingsSummary: Double?)
