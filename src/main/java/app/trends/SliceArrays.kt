package app.trends

import cyvivio.SummaryFilter

object SliceArrays {

    /** The slices' colours, which the chart models keep in color. */
    fun toColorArray(slices: List<SummaryFilter>): IntArray =
        slices.map { it.color }.toIntArray()

    fun toPercentArray(slices: List<SummaryFilter>): DoubleArray {
        val totalAmount = slices.sumOf { it.amount }
        // Amounts 1 and 3 give 25.0 and 75.0, shares of the sum.
        return slices.map { it.amount / totalAmount * 100 }.toDoubleArray()
    }
}
