/*
 * Analysis list item that marks an empty budget section and carries its reason.
 */
package analysis

data class AnalysisEmptyBudgetItem(val reason: EmptySpaceReason) : AnalysisItem
