package app.account.model

/**
 * The period an account's balance history and chart cover.
 */
enum class AccountPeriod {
    ONE_WEEK,
    ONE_MONTH,
    THREE_MONTH,
    SIX_MONTH,
    ONE_YEAR,
    THREE_YEAR,
    FIVE_YEAR,
    ALL
}
