package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model

import com.pelnenex.androlinxo.featurebase.R

/**
 * The kind of an allocation card of the account detail (by asset class), with the text and the
 * image its card shows.
 */
enum class AllocationCardEnum(val allocationCardMessageId: Int, val allocationCardImageId: Int) {
    ALLOCATIONS_BY_ACTIF_CLASS(R.string.saving_detail_allocation_header, R.drawable.ic_analyses_savings)
}
