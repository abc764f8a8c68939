package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model

/** The kind of an allocation card of the account detail (by asset class). */
enum class AllocationCardEnum {
    ALLOCATIONS_BY_ACTIF_CLASS
}
