/*
 * Holds display settings for a line chart: period, insets, axis options, empty text and label
 * count.
 */
package app.chart2

data class LineChartConfiguration(
    val lineChartPeriod: AccountTransactions,
    val padding: ChartInsets = ChartInsets(0f, 0f),
    val isYAxisHidden : Boolean = false,
    val emptyMessage : String? = null,
    val forceLabelCount : Int? = null,
    val isXAxisShortFormat : Boolean = false
)
