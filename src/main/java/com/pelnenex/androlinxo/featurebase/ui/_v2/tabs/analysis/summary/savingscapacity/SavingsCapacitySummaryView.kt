/*
 * Shows a monthly savings capacity graph with two amount labels, switching between a filled state
 * and an empty state. setMonthlyAmounts shows either the graph or the icon, always passes the
 * monthly data and the end-month flag to the graph, then writes formatted expense and
 * average-expense amounts or placeholder text.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.savingscapacity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import analysis.SavingsCapacitySummary
import app.binding.MonthGraphBinding
import app.dialog.AmountStyle
import app.dialog.FinancialValue
import com.pelnenex.androlinxo.featurebase.R

class SavingsCapacitySummaryView : ConstraintLayout {

    var binding: MonthGraphBinding

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = MonthGraphBinding.inflate(LayoutInflater.from(context), this, true)
        // The graph is disabled only here at construction; nothing in this class enables it again.
        binding.graph.isEnabled = false
    }

    fun setMonthlyAmounts(savingsCapacitySummary: SavingsCapacitySummary, isEndDateThisMonth: Boolean) {
        val monthly = savingsCapacitySummary.monthlyAmountsSummaries
        val hasAmounts = savingsCapacitySummary.hasAmounts
        // Exactly one of graph and icon is visible: with no amounts the icon takes the graph's
        // place.
        if (!hasAmounts) {
            binding.graph.visibility = View.GONE
            binding.icon.visibility = View.VISIBLE
        } else {
            binding.graph.visibility = View.VISIBLE
            binding.icon.visibility = View.GONE
        }
        // The graph receives data and the end-month flag even while it is hidden.
        binding.graph.apply {
            setMonthlyAmounts(monthly)
            setEndDateIsThisMonth(isEndDateThisMonth)
        }

        if (hasAmounts) {
            // The latest expense uses the ColoredExpense style, while the average below uses
            // ColoredBoth.
            val lastMonthFinancialValue = FinancialValue(savingsCapacitySummary.expenseSummary)
            binding.amountView.text = lastMonthFinancialValue.formatWithColorFormatting(AmountStyle.ColoredExpense)

            val previoussMonthFinancialValue = FinancialValue(savingsCapacitySummary.averageExpenseSummary)
            binding.threePreviousMonthsAmountView.text = previoussMonthFinancialValue.formatWithColorFormatting(AmountStyle.ColoredBoth)
        } else {
            binding.amountView.text = context.getString(R.string.analysis_amount_placeholder)
            binding.threePreviousMonthsAmountView.text = context.getString(R.string.analysis_amount_placeholder)
        }
    }
}
