package app.account.model

/**
 * The period an account's balance history and chart cover, with the short label (code) of its
 * tab in the chart's period bar.
 */
enum class AccountPeriod(val code: String) {
    ONE_WEEK("1S"),
    ONE_MONTH("1M"),
    THREE_MONTH("3M"),
    SIX_MONTH("6M"),
    ONE_YEAR("1A"),
    THREE_YEAR("3A"),
    FIVE_YEAR("5A"),
    ALL("Max")
}
