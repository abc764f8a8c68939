package app.chart2

/**
 * The granularity of a balance-history chart: one point a day, a month or a year, with the date
 * pattern of its X axis labels.
 */
enum class AccountTransactions(val pattern: String) {
    DAY("dd/MM"),
    MONTH("MMM yy"),
    YEAR("yyyy")
}
