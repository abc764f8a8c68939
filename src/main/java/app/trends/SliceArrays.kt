package app.trends

import cyvivio.SummaryFilter

object SliceArrays {

    fun toLastIndexArray(slices: List<SummaryFilter>): IntArray =
        slices.map { it.lastIndex }.toIntArray()

    fun toPercentArray(slices: List<SummaryFilter>): DoubleArray {
        val totalThreshold = slices.sumOf { it.threshold }
        // Thresholds 1 and 3 give 25.0 and 75.0, shares of the sum.
        return slices.map { it.threshold / totalThreshold * 100 }.toDoubleArray()
    }
}
