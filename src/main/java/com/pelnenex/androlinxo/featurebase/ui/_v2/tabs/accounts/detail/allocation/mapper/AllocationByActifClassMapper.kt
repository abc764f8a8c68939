/*
 * Turns pie chart slices into the rows of an allocation list: one main info row per slice, with
 * its percentage formatted through a string resource, each followed by a separator. The trailing
 * separator is dropped so separators only sit between rows.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.mapper

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.AllocationMainInfoItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.AllocationSeparatorItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.IAllocationItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.PieChartSlice
import app.dialog.ResourceProvider

class AllocationByActifClassMapper(
    val res: ResourceProvider,
) {

     // Constant for minimum size to determine if the last item should be removed
    companion object {
        /**
         * Items are added in pairs, so the count is always even, and a size above 1 just means at
         * least one slice was given.
         */
        const val MIN_SIZE_TO_REMOVE_SEPARATOR = 1
    }

    fun map(pieChartSlices: List<PieChartSlice>) : List<IAllocationItem> {

        val items = mutableListOf<IAllocationItem>()

        pieChartSlices.forEach { slice ->
            items.add(AllocationMainInfoItem(
                allocationName = slice.name,
                allocationValueAmount = slice.valueAmount,
                allocationPercentage = res.getString(R.string.saving_detail_investments_percentage, slice.percentage),
            ))
            items.add(AllocationSeparatorItem())
        }

        // Clean separator for the last item
        if (items.size > MIN_SIZE_TO_REMOVE_SEPARATOR) {
            // For example, three slices give six items, and removing the last separator leaves
            // five. An empty input stays empty because the check fails.
            items.removeAt(items.lastIndex)
        }

        return items
    }
}
