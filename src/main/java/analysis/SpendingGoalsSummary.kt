package analysis

/**
 * Spending Goals Summary data.
 *
 * @property [spendingGoalsSummaries] A list of Spending Goals Summary data.
 *
 * @constructor Create <SpendingGoalsSummary>.
 */
data class SpendingGoalsSummary(val spendingGoalsSummaries: List<*>)
