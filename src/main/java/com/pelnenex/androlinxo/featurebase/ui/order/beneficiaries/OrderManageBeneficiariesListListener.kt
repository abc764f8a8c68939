/*
 * Receives the alias id when a beneficiary row asks to be deleted.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries

interface OrderManageBeneficiariesListListener {
	fun onDeleteClick(id: String)
}
