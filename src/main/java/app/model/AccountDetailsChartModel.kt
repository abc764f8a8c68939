/*
 * Holds the settings for drawing an account details chart: its items, period, granularity, label
 * count and axis options.
 */
package app.model

import app.account.model.AccountPeriod
import app.chart2.AccountTransactions
import java.util.Date

data class AccountDetailsChartModel(
    val items: List<*>,
    val periodGranularity: AccountTransactions?,
    val labelCount: Int?,
    val period: AccountPeriod,
    val isXAxisHidden: Boolean,
    val isYAxisShortFormat: Boolean,
    val creationDate: Date?
)
