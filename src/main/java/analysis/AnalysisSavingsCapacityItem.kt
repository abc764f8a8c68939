/*
 * Analysis item that wraps a single SavingsCapacitySummary for the savings capacity section.
 */
package analysis

data class AnalysisSavingsCapacityItem(val savingsCapacitySummary: SavingsCapacitySummary) : AnalysisItem
