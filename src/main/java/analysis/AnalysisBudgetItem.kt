/*
 * Carries per-category budget summaries and optional income and spending totals as an analysis
 * item.
 */
package analysis

data class AnalysisBudgetItem(val categoriesSummaries: List<BudgetCategorySummary>,
                              val incomesSummary: Double?,
                              val spendingsSummary: Double?) : AnalysisItem {

}
