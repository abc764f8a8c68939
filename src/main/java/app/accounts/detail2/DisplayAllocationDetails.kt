/*
 * An action asking to show allocation details for one allocation card kind, with an optional bank
 * account id.
 */
package app.accounts.detail2

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.AllocationCardEnum

data class DisplayAllocationDetails(val allocationCardEnum: AllocationCardEnum, val bankAccountId: String?)
  : AccountsAction()
