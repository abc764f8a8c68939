package app.account.history

/**
 * The period one point of a balance history covers; NONE asks for the raw history.
 */
enum class BalanceHistorySampling {
    NONE,
    DAYS,
    WEEKS,
    MONTHS
}
