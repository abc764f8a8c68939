/*
 * Analysis item that carries only an EmptySpaceReason for the spending goals section.
 */
package analysis

data class AnalysisEmptySpendingGoalsItem(val reason: EmptySpaceReason) : AnalysisItem
