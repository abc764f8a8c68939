package app.allocation

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.AllocationCardEnum

/**
 * What a tap on an allocation card of the account detail asks for: the detail of that allocation.
 */
interface AllocationRowAction {
    fun onAllocationDetailRequested(cardType: AllocationCardEnum)
}
