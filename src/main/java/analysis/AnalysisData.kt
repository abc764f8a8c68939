package analysis

/**
 * Each section has a nullable header, summary and error reason. Financial assets uses an AnalysisItem
 * summary and has no error field.
 */
data class AnalysisData(val financialAssetsHeader: AnalysisHeaderData?,
                        val financialAssetsSummary: AnalysisItem?,
                        val spendingGoalsHeader: AnalysisHeaderData?,
                        val spendingGoalsSummary: SpendingGoalsSummary?,
                        val spendingGoalsError: EmptySpaceReason?,
                        val budgetHeader: AnalysisHeaderData?,
                        val budgetSummary: BudgetSummary?,
                        val budgetError: EmptySpaceReason?,
                        val savingsCapacityHeader: AnalysisHeaderData?,
                        val savingsCapacitySummary: SavingsCapacitySummary?,
                        val savingsCapacityError: EmptySpaceReason?)
