package app.chart2

/**
 * The granularity of a balance-history chart: one point a day, a month or a year, with the date
 * pattern of its X axis labels and the least step between them, in seconds (the X values are epoch
 * seconds).
 */
enum class AccountTransactions(val pattern: String, val granularity: Long?) {
    DAY("dd/MM", 86_400L),
    MONTH("MMM yy", 30 * 86_400L),
    YEAR("yyyy", 365 * 86_400L)
}
