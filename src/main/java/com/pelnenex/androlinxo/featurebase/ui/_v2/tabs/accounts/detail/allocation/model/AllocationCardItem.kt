package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model

/**
 * Representation of a allocation card overview.
 **/
data class AllocationCardItem(
    val allocationCardType: AllocationCardEnum,
    val slices: MutableList<PieChartSlice>? = null
) : IAllocationItem {
    // View type tag of the allocation card.
    override fun getTag(): Int = 30
}
