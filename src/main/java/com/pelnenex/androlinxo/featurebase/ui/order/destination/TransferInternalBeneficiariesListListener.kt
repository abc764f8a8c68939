/*
 * Callback the adapter uses to report which internal beneficiary row was tapped.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.destination

import com.pelnenex.androlinxo.featurebase.ui.order.model.OrderInternalBeneficiaryModel

interface TransferInternalBeneficiariesListListener {
    fun onClickAccount(model: OrderInternalBeneficiaryModel)
}
