package app.misc

import app.account.model.AccountPeriod
import app.chart2.AccountTransactions

/**
 * How the balance history of each period is charted: its granularity, the fewest points that make a
 * line (fewer gives no chart) and how many X axis labels it shows (null lets the chart choose).
 */
enum class ChartPeriod(
    val accountPeriod: AccountPeriod,
    val accountTransactions: AccountTransactions,
    val maxEntries: Int?,
    val labelCount: Int?
) {
    ONE_WEEK(AccountPeriod.ONE_WEEK, AccountTransactions.DAY, 2, 7),
    ONE_MONTH(AccountPeriod.ONE_MONTH, AccountTransactions.DAY, 2, 5),
    THREE_MONTH(AccountPeriod.THREE_MONTH, AccountTransactions.MONTH, 2, 3),
    SIX_MONTH(AccountPeriod.SIX_MONTH, AccountTransactions.MONTH, 2, 6),
    ONE_YEAR(AccountPeriod.ONE_YEAR, AccountTransactions.MONTH, 2, 4),
    THREE_YEAR(AccountPeriod.THREE_YEAR, AccountTransactions.YEAR, 2, 3),
    FIVE_YEAR(AccountPeriod.FIVE_YEAR, AccountTransactions.YEAR, 2, 5),
    ALL(AccountPeriod.ALL, AccountTransactions.YEAR, 2, null)
}
