/*
 * Pairs one date with the value plotted for it.
 */
package app.chart2

import java.util.Date

data class LineChartDataEntryModel (
    val date: Date,
    val value: Float
)
