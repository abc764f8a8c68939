/*
 * Analysis item that wraps a single SpendingGoalsSummary for the spending goals section.
 */
package analysis

data class AnalysisSpendingGoalsItem(val spendingGoalsSummary: SpendingGoalsSummary) : AnalysisItem
