/*
 * Describes one pie slice: its two labels, its relative weight and its colours.
 */
package app.chart3

data class PieChartDataEntryModel(
    val title: String,
    val subTitle: String,
    val weight: Double,
    var sliceColor: Int,
    val textColor: Int
)
