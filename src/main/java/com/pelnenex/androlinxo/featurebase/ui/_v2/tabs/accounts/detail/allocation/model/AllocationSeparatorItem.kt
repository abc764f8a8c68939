package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model

/**
 * Representation of a allocation separator.
 **/
class AllocationSeparatorItem : IAllocationItem {
    // View type tag of the allocation separator.
    override fun getTag(): Int = 31
}
