/*
 * Renders one investment item into a RecyclerView card row, with subclasses calling
 * prepareInvestmentCard on a WealthMainInfoItem. That method writes the amount and label, toggles
 * the icon, then hands off to the valuation-date and capital-gain helpers. The capital-gain helper
 * fills the amount label before the percentage label because the percentage's dash fallback and
 * the separator both read the amount label's visibility. The only state is the binding, and each
 * call rewrites the text and visibility of the views it touches, so a recycled row keeps no old
 * values.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.domain.investments.Amount
import com.pelnenex.domain.investments.InvestmentCodeType
import databinding.InvestmentCardBinding
import java.text.SimpleDateFormat
import java.util.Locale
import logging.AppLogger
import app.dialog.AmountStyle
import app.dialog.FinancialValue

abstract class InvestmentCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Bound once per holder from itemView; every helper below writes into this same binding.
     */
    val binding: InvestmentCardBinding = InvestmentCardBinding.bind(itemView)

    companion object {
        // A gain exactly equal to this value is treated like a missing one, so it is hidden or
        // shown as the dash.
        const val NEUTRAL_CAPITAL_GAIN = 0.0
        const val NO_CAPITAL_GAIN_DISPLAY = "-"
        // The number layout, such as decimals and the percent sign, comes from the string
        // resource, not from this code.
        private fun formatCapitalGainPercentage(context: Context, value: Double): String {
            return context.getString(R.string.saving_detail_investments_percentage, value)
        }

    }

    private fun asCapitalGainLabel(
        amount: Amount?
    ): SpannableString? {
        // Returning null leaves the text empty, and the caller then hides the view.
        return if (amount == null || amount.amount == NEUTRAL_CAPITAL_GAIN) null
        else FinancialValue(amount.amount, amount.currency)
            .formatWithColorFormatting(AmountStyle.ColoredBoth)
    }

    private fun asCapitalGainPercentageValue(
        percentage: Double?,
        context: Context,
        shouldDisplayEmptyValue: Boolean
    ): SpannableString? {
        // With null or 0.0, the result is the dash when shouldDisplayEmptyValue is true, otherwise
        // null.
        return if (percentage == null || percentage == NEUTRAL_CAPITAL_GAIN) {
            if (shouldDisplayEmptyValue)
                SpannableString(NO_CAPITAL_GAIN_DISPLAY)
            else null
        } else {
            // For example, -2.5 takes primaryNegative and 3.1 takes primaryPositive.
            val color = if (percentage < NEUTRAL_CAPITAL_GAIN) com.pelnenex.androlinxo.components.R.color.primaryNegative else com.pelnenex.androlinxo.components.R.color.primaryPositive
            val formatted = formatCapitalGainPercentage(context, percentage)
            SpannableString(formatted)
                .apply {
                    // The span covers the whole formatted string, so the entire percentage is
                    // coloured.
                    setSpan(
                        ForegroundColorSpan(context.getColor(color)),
                        0,
                        formatted.length,
                        0
                    )
                }
        }
    }

    /**
     * Prepare the capital gain view display in the investment card according to the
     * [capitalGainAmount] and [capitalGainPercentage] passed as parameters.
     */
    private fun prepareCapitalGainDisplay(
        enableCapitalGainDisplay: Boolean,
        capitalGainAmount: Amount?,
        capitalGainPercentage: Double?
    ) {
        binding.investmentSeparator.root.isVisible = enableCapitalGainDisplay
        binding.capitalGainMessage.isVisible = enableCapitalGainDisplay

        binding.capitalGainTextView.apply {
            // This must run before the percentage block, which reads this view's visibility.
            text = asCapitalGainLabel(capitalGainAmount)

            // If there is no capital gain amount, hide the field
            isVisible = enableCapitalGainDisplay && text?.isNotBlank() == true
        }

        binding.capitalGainPercentTextView.apply {
            // If the amount is hidden (for example amount 0 and percentage null), the percentage
            // shows the dash so the section is not left empty.
            val hasToForceDisplay = !binding.capitalGainTextView.isVisible
            text = asCapitalGainPercentageValue(capitalGainPercentage, context, hasToForceDisplay)

            // If there is no capital gain percentage, hide the field
            isVisible = enableCapitalGainDisplay && text?.isNotBlank() == true
        }

        // The separator appears only when both labels are visible.
        binding.capitalGainSeparator.isVisible = binding.capitalGainTextView.isVisible && binding.capitalGainPercentTextView.isVisible
    }

    private fun prepareValuationDateOrSubLabel(valuationDate: PelnenexDate?, subLabel: String?) {
        binding.valuationDateTextView.apply {
            // When both a date and a subLabel are present, or neither is, the text is empty and
            // the view is hidden below.
            text = when {
                // If there is no valuation date but a subLabel, display it
                valuationDate == null && subLabel != null -> subLabel
                // If there is a valuationDate and no subLabel, display the formatted date
                valuationDate != null && subLabel == null -> {
                    val formattedDate = try {
                        // If formatting throws IllegalArgumentException, the error is logged and
                        // the same date is retried with a weekday pattern.
                        SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
                            .format(DateUtils.getDate(valuationDate))
                    } catch (e: IllegalArgumentException) {
                        AppLogger.error(e, "ISE")
                        SimpleDateFormat("EEE d MMMM yyyy", Locale.getDefault())
                            .format(DateUtils.getDate(valuationDate))
                    }
                    // The formatted date is inserted into the period_at_date resource string.
                    formattedDate
                        ?.let { context.getString(R.string.period_at_date, it) }
                }
                // Both or none of them: display nothing
                else -> ""
            }
            isVisible = text?.isNotBlank() == true
        }
    }


    /**
     * As an extension inside the holder, it reads the item's properties directly while writing
     * through binding. Passing false hides the whole capital-gain section.
     */
    fun WealthMainInfoItem.prepareInvestmentCard(
        enableCapitalGainDisplay: Boolean = true
    ) {

        // ---- PREPARE AMOUNT TEXT
        binding.investmentValueTextView.text = FinancialValue(amount.amount, amount.currency).toString()

        // ---- PREPARE LABEL TEXT
        binding.labelTextView.apply {
            text = label
            // A null or blank label hides the view instead of leaving an empty line.
            isVisible = label?.isNotBlank() == true
        }


        // ---- PREPARE ICON ---
        // Display the icon only if codeType is NOT null and NOT ISIN
        binding.iconImageView.isVisible = codeType != null && codeType != InvestmentCodeType.ISIN

        // ---- PREPARE STATUS TEXT
        prepareValuationDateOrSubLabel(valuationDate, subLabel)


        // ---- PREPARE CAPITAL GAIN PART
        prepareCapitalGainDisplay(
            enableCapitalGainDisplay,
            capitalGainAmount,
            capitalGainPercentage
        )
    }
}
