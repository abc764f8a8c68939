/*
 * Wraps the whole slice list into a single allocation-by-class card, so the returned list always
 * holds exactly one card, even when there are no slices. The card gets its own mutable copy of the
 * slices.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.mapper

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.AllocationCardEnum
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.AllocationCardItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.PieChartSlice

class AllocationTabMapper() {

    fun map(slices: List<PieChartSlice>) : List<AllocationCardItem>  {
        val items = mutableListOf<AllocationCardItem>()
        items.add(AllocationCardItem(
            AllocationCardEnum.ALLOCATIONS_BY_ACTIF_CLASS, slices.toMutableList()
        ))
        return items
    }

}
