package analysis

/**
 * Why an analysis section shows its empty space instead of a summary.
 */
enum class EmptySpaceReason { NO_ACCOUNTS_SELECTED, NO_SPENDING_GOALS, NO_SPENDING_GOALS_SUBSCRIBED }
