/*
 * Turns financial models into allocation list rows. Models are sorted by amount, largest first.
 * Each becomes a main-info row showing its title, its amount and its share of the summed amounts,
 * followed by a separator row. The final separator is then dropped so that separators only sit
 * between rows.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.mapper

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.AllocationMainInfoItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.AllocationSeparatorItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.IAllocationItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.model.WealthAnalysisFinancialModel
import com.pelnenex.domain.investments.Amount
import app.text.CommonUtils.getFormattedString

class WealthFinancialInvestmentsMapper {

    companion object {
        /**
         * A result larger than this loses its last element, which is always a separator.
         */
        const val MIN_SIZE_TO_REMOVE_SEPARATOR = 1
    }

    fun map(
        wealthAnalysisFinancialModels: List<WealthAnalysisFinancialModel>
    ): List<IAllocationItem> {
        // Step 1 - Calculate total sum
        val total = wealthAnalysisFinancialModels.sumOf { it.amount.value }

        // Step 2 - Transform each investment into AllocationMainInfoItem
        return wealthAnalysisFinancialModels
            .sortedByDescending { it.amount.value }
            .fold(mutableListOf<IAllocationItem>()) { acc, item ->
                val percent = (item.amount.value / total) * 100
                // Percent is each amount divided by the total of all amounts, times 100. The value
                // and currency code are put into a new domain Amount.
                val amount = Amount(
                    item.amount.value,
                    item.amount.currencyCode
                )

                acc.add(
                    AllocationMainInfoItem(
                        allocationName = item.title,
                        allocationValueAmount = amount,
                        allocationPercentage = getFormattedString(R.string.saving_detail_investments_percentage, percent)
                    )
                )
                acc.add(AllocationSeparatorItem())

                acc
            }.apply {
                // Two models give [A, separator, B, separator]; size 4 exceeds 1, so the last
                // separator goes, leaving [A, separator, B]. Empty input stays empty.
                if (this.size > MIN_SIZE_TO_REMOVE_SEPARATOR) {
                    removeAt(this.lastIndex)
                }
            }
    }
}
