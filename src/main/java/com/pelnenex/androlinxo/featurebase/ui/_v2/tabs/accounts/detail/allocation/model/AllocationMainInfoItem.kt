package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model

import com.pelnenex.domain.investments.Amount
import java.io.Serializable

/**
 * Representation of the main allocation information (title, value and percentage).
 **/
data class AllocationMainInfoItem(
    val allocationName: String,
    val allocationValueAmount: Amount,
    val allocationPercentage: String
) : IAllocationItem, Serializable {
    // View type tag of the main allocation information.
    override fun getTag(): Int = 29
}
