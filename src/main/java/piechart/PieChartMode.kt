package piechart

import app.chart3.NoDataEntryModel

/**
 * How a pie chart shows itself: Basic draws the slices only (no touch, legend or next-slice
 * button); Standard is touchable, with its legend, and shows the model's text when there is no
 * data.
 */
sealed class PieChartMode {
    object Basic : PieChartMode()

    data class Standard(val model: NoDataEntryModel) : PieChartMode()
}
