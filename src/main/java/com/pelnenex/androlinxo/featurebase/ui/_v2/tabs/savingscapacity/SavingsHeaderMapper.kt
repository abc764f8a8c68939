/*
 * Builds the styled header text of up to two lines from the savings capacity header data. The
 * total monthly amount and the average savings capacity are each formatted with FinancialValue,
 * then appended with their labels to one SpannableStringBuilder. A running start offset makes each
 * appearance span and color span cover exactly its own segment. Labels get the regular body style
 * and the secondary color; amounts get the emphasized style and a color chosen by the sign of the
 * total. Each line is written only when its amount is present, and the average line is also
 * skipped when the average equals zero.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity.SavingsCapacityScreen.SavingsCapacityHeader
import app.dialog.FinancialValue
import app.text.CommonUtils.getColorCompat
import app.text.CommonUtils.getStringRes

/**
 * Mapper class for [SavingsCapacityHeader] class.
 *
 * @param context the Context associated to the Header
 * @param headerData the data object
 */
class SavingsHeaderMapper(private val context: Context, private val headerData: SavingsCapacityHeader) {
    /**
     * Method which generates the header information
     */
    fun map(): SpannableStringBuilder {
        // Null when the total is missing, and then the whole first line is left out.
        val totalSavingsCapacity = headerData.totalMonthlyAmount?.toDouble()
        val formattedTotalSavingsCapacity = totalSavingsCapacity?.let {
            FinancialValue(it).toString()
        }

        // Formatted the same way as the total; a null result leaves out the second line.
        val formattedAverageSavingsCapacity = headerData.averageSavingsCapacity?.toDouble()
            ?.let {
                FinancialValue(it)
            }
            ?.toString()

        // Both amounts are colored after the sign of the total savings capacity
        val positiveColorRes = if (totalSavingsCapacity ?: 0.0 >= 0.0) R.color.primaryPositive else R.color.primaryNegative

        // The label is read once so that its length can bound the spans set on it below.
        val savingsCapacitySegment = getStringRes(R.string.financial_wealth_savings_capacity)

        // A single builder collects every segment, and the spans are set on it as each segment is
        // appended.
        val sb = SpannableStringBuilder()
        // Offset where the segment being appended begins; each span ends at start plus that
        // segment's length.
        var start = 0
        // 1/ Savings capacity part
        if (formattedTotalSavingsCapacity != null) {
            // 1.1/ Add text segment part
            sb
                .append(savingsCapacitySegment)
                .apply {
                    // The label is the first text in a new builder, so its spans start at offset
                    // 0.
                    setSpan(
                        TextAppearanceSpan(context, R.style.TextStyle_MediumBody),
                        0,
                        savingsCapacitySegment.length,
                        0
                    )
                    setSpan(
                        ForegroundColorSpan(getColorCompat(R.color.secondarySystem)),
                        0,
                        savingsCapacitySegment.length,
                        0
                    )
                }
                .append("  ") // separator: two spaces
            // The amount begins after the label and the two spaces; with a 10-character label, its
            // spans start at offset 12.
            start = savingsCapacitySegment.length + 2
            // 1.2/ Add savings capacity amount part
            sb
                .append(formattedTotalSavingsCapacity)
                .apply {
                    // The emphasized style sets the amount apart from the plain label before it.
                    setSpan(
                        TextAppearanceSpan(context, R.style.TextStyle_MediumBody_Em),
                        start,
                        start + formattedTotalSavingsCapacity.length,
                        0
                    )
                    // The amount uses positiveColorRes, the same color as the average amount, so
                    // both follow the sign of the total.
                    setSpan(
                        ForegroundColorSpan(getColorCompat(positiveColorRes)),
                        start,
                        start + formattedTotalSavingsCapacity.length,
                        0
                    )
                }
            // The next part starts after the amount and the following line break
            start += formattedTotalSavingsCapacity.length + 1
        }
        // 2/ Average savings capacity part
        if (headerData.averageSavingsCapacity != 0.0 && formattedAverageSavingsCapacity != null) {
            // 2.1/ Add new line
            sb.append("\n")
            // Taken from the builder length after the newline, so the offset is right whether or
            // not the first line was written.
            start = sb.length
            // 2.2/ Add hence separator part
            val henceSeparator = getStringRes(R.string.financial_wealth_hence_separator)
            // The hence label is styled like the first label: regular body style and secondary
            // color.
            sb
                .append(henceSeparator)
                .apply {
                    setSpan(
                        TextAppearanceSpan(context, R.style.TextStyle_MediumBody),
                        start,
                        start + henceSeparator.length,
                        0
                    )
                    setSpan(
                        ForegroundColorSpan(getColorCompat(R.color.secondarySystem)),
                        start,
                        start + henceSeparator.length,
                        0
                    )
                }
                // 2.3/ Add separator part
                .append("  ") // separator: two spaces
            // Moves past the hence label and its two spaces; a 5-character label starting at 30
            // puts the amount at 37.
            start += henceSeparator.length + 2
            // 2.4/ Add average savings capacity amount part
            sb
                .append(formattedAverageSavingsCapacity)
                .apply {
                    // The average amount has the same emphasized style as the total.
                    setSpan(
                        TextAppearanceSpan(context, R.style.TextStyle_MediumBody_Em),
                        start,
                        start + formattedAverageSavingsCapacity.length,
                        0
                    )
                    setSpan(
                        ForegroundColorSpan(getColorCompat(positiveColorRes)),
                        start,
                        start + formattedAverageSavingsCapacity.length,
                        0
                    )
                }
                // 2.5/ Add separator part
                .append("  ") // separator: two spaces
            // Moves past the average amount and its two spaces; the by-month label begins here.
            start += formattedAverageSavingsCapacity.length + 2
            // 2.6/ Add "by month" part
            val byMonthSegment = getStringRes(R.string.financial_wealth_by_month)
            // The by-month label closes the line and uses the same label styling.
            sb
                .append(byMonthSegment)
                .apply {
                    setSpan(
                        TextAppearanceSpan(context, R.style.TextStyle_MediumBody),
                        start,
                        start + byMonthSegment.length,
                        0
                    )
                    setSpan(
                        ForegroundColorSpan(getColorCompat(R.color.secondarySystem)),
                        start,
                        start + byMonthSegment.length,
                        0
                    )
                }
        }

        // The builder is empty when both lines were left out.
        return sb
    }
}
