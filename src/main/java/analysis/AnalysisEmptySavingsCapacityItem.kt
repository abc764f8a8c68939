/*
 * Analysis item that carries only an EmptySpaceReason for the savings capacity section.
 */
package analysis

data class AnalysisEmptySavingsCapacityItem(val reason: EmptySpaceReason) : AnalysisItem
