/*
 * Holds one pie slice's amount, label, share and color, and builds two styled texts for it: a
 * centered name-and-amount block and a percentage label. Both methods return new builders and only
 * read the slice's fields.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import androidx.core.graphics.toColorInt
import app.dialog.FinancialValue
import app.dialog.ResourceProvider
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.domain.investments.Amount
import compat.ColorResolver
import kotlin.math.abs

/**
 * Representation of a Pie Chart Slice.
 **/
class PieChartSlice(
    var valueAmount: Amount,
    var name: String,
    var percentage: Double,
    var pieChartTotalValue: Double,
    var color: Int = Color.TRANSPARENT
) {
    /**
     * Result reads newline, name, newline, absolute amount, newline; the name style covers the
     * first part, the amount style the rest, and one color span covers all of it.
     */
    fun getCenteredText(context: Context?, res: ResourceProvider): SpannableStringBuilder {
        val resultBuilder = SpannableStringBuilder()
        val name = "\n${this.name}\n"
        resultBuilder
            .append(name)
            .setSpan(
                TextAppearanceSpan(context, R.style.TextStyle_SmallTitle_Em),
                0,
                name.length,
                0
            )

        val centerStart = name.length

        // abs drops the sign, so a valuation of -250 shows as 250.
        val amountLabel = "${FinancialValue(abs(valueAmount.amount), valueAmount.currency)}\n"
        resultBuilder.append(amountLabel)
            .setSpan(
                TextAppearanceSpan(context, R.style.TextStyle_BigAmount_Em),
                centerStart,
                centerStart + amountLabel.length,
                0
            )

        val centerEnd = centerStart + amountLabel.length

        // The color resource is read as a string and parsed; toColorInt throws
        // IllegalArgumentException if it is not a #RRGGBB or #AARRGGBB value.
        resultBuilder.setSpan(
            ForegroundColorSpan(res.getString(R.color.primarySystem).toColorInt()),
            0,
            centerEnd,
            0
        )
        return resultBuilder
    }

    fun getSlicePercent(context: Context?, res: ResourceProvider): SpannableStringBuilder {
        val resultBuilder = SpannableStringBuilder()
        // The percent is recomputed from the amount and pieChartTotalValue, not taken from
        // percentage: 70 of 100 gives 70.0, and a zero total gives NaN or Infinity.
        val formattedText = res.formatString(
            R.string.saving_detail_investments_percentage,
            (valueAmount.amount / pieChartTotalValue * 100)
        )
        resultBuilder.append(formattedText)
            .setSpan(
                TextAppearanceSpan(
                    context,
                    R.style.TextStyle_SmallTitle
                ),
                0,
                formattedText.length,
                0
            )

        // Unlike getCenteredText, the color comes from ColorResolver with the provider's context
        // rather than from a parsed string.
        val labelColor: Int = ColorResolver.getColor(res.context, R.color.primarySystem)
        resultBuilder.setSpan(
            ForegroundColorSpan(labelColor),
            0,
            formattedText.length,
            0
        )
        return resultBuilder
    }
}
