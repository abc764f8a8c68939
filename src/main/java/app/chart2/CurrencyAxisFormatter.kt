/*
 * Formats chart axis values as euro amounts in the device's default locale, building a fresh
 * currency format each time a label is asked for.
 */
package app.chart2

import com.github.mikephil.charting.formatter.ValueFormatter
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency

class CurrencyAxisFormatter (
    private val wholeNumbers: Boolean
) : ValueFormatter() {

    private val currencyCode = "EUR"

    override fun getFormattedValue(value: Float): String {

        val format = NumberFormat.getCurrencyInstance().apply {
            currency = Currency.getInstance(currencyCode)
            roundingMode = RoundingMode.HALF_UP
            isGroupingUsed = true
            // With whole numbers, HALF_UP turns 12.5 into 13; otherwise at most two decimals are
            // shown.
            maximumFractionDigits = if (wholeNumbers) 0 else 2
        }

        return format.format(value)
    }
}
