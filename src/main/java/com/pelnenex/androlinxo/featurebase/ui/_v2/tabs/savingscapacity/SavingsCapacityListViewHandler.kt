/*
 * Supplies adapter callbacks that show each MonthlyAmount in monthlyAmounts as a row with its
 * month, total income, total spending and their sum, and pass a tapped row's entry to the screen's
 * event handler. Counting, binding and clicks all index this same list.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity

import app.dialog.AmountStyle
import app.dialog.FinancialValue
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsResult
import app.holder3.AdapterCallbacks
import app.holder3.ItemHolder
import app.holder3.MonthlyAmountViewHolder
import java.text.SimpleDateFormat
import java.util.Locale
import logging.AppLogger

class SavingsCapacityListViewHandler(private val savingsCapacityScreen: SavingsCapacityScreen) : AdapterCallbacks {

    /**
     * Callers replace this list as a whole. Any position given to the callbacks must be a valid
     * index into its current contents.
     */
    var monthlyAmounts: List<GetTotalsAndCountsResult.MonthlyAmount> = ArrayList()

    override fun getItemCount(): Int = monthlyAmounts.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val monthlyAmount = monthlyAmounts[position]
        val date = monthlyAmount.pelnenexDate?.let {
            try {
                // Formats the month as its full name and year in the device locale. On
                // IllegalArgumentException it logs the error and retries with a pattern that also
                // includes the weekday and day.
                SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(DateUtils.getDate(it))
            } catch (e: IllegalArgumentException) {
                AppLogger.logger.logError(e, "ISE")
                SimpleDateFormat("EEE d MMMM yyyy", Locale.getDefault()).format(DateUtils.getDate(it))
            }
        }

        // A null pelnenexDate leaves the month label empty.
        val dateToDisplay = (date ?: "").capitalize()
        // The holder must be a MonthlyAmountViewHolder; any other holder makes this cast throw
        // ClassCastException.
        with((holder as MonthlyAmountViewHolder).binding) {
            secondText.text = dateToDisplay

            // Null income parts count as 0.0, so a month with no income data shows zero.
            val allIncomes = (monthlyAmount.categorizedIncome ?: 0.0) + (monthlyAmount.uncategorizedIncome ?: 0.0)
            val incomeToDisplay = FinancialValue(allIncomes).formatWithColorFormatting(AmountStyle.ColoredIncome)
            fourthText.text = incomeToDisplay

            val expentitureToDisplay = FinancialValue(
                (monthlyAmount.categorizedSpending ?: 0.0) + (monthlyAmount.uncategorizedSpending ?: 0.0)
            )
                .formatWithColorFormatting(AmountStyle.ColoredExpense)
            thirdText.text = expentitureToDisplay

            // Savings add both spending figures to income. For example, income 2000.0 with
            // spending -1500.0 and 0.0 gives 500.0.
            val savingsToDisplay = FinancialValue(
                allIncomes
                        + (monthlyAmount.categorizedSpending ?: 0.0)
                        + (monthlyAmount.uncategorizedSpending ?: 0.0)
            )
                .formatWithColorFormatting(AmountStyle.ColoredBoth)
            firstText.text = savingsToDisplay
        }
    }

    override fun onClickCategory(position: Int) {
        savingsCapacityScreen.eventHandler.onMonthlyAmountTap(monthlyAmounts[position])
    }
}
