/*
 * Turns axis values holding epoch seconds into date labels, using the pattern carried by the given
 * AccountTransactions and the French locale.
 */
package app.chart2

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateAxisFormatter (dateFormat : AccountTransactions): ValueFormatter() {

    private val formatter : SimpleDateFormat

    init {
        formatter = SimpleDateFormat(dateFormat.pattern, Locale.FRANCE)
    }

    override fun getFormattedValue(value: Float): String {
        // toLong drops any fraction, and multiplying by 1000 turns seconds into the milliseconds
        // Date expects.
        val date = Date(value.toLong() * 1000)
        return formatter.format(date)
    }
}
