package app.trends

import cyvivio.SummaryFilter

object SliceArrays {

    /** The slices' colours, which the chart models keep in firstIndex. */
    fun toColorArray(slices: List<SummaryFilter>): IntArray =
        slices.map { it.firstIndex }.toIntArray()

    fun toPercentArray(slices: List<SummaryFilter>): DoubleArray {
        val totalThreshold = slices.sumOf { it.threshold }
        // Thresholds 1 and 3 give 25.0 and 75.0, shares of the sum.
        return slices.map { it.threshold / totalThreshold * 100 }.toDoubleArray()
    }
}
