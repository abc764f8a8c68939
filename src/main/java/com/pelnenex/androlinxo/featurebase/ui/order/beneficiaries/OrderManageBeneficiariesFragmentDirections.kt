package com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries

import com.pelnenex.androlinxo.featurebase.R
import navigation.NavAction
import navigation.NavDirection

/**
 * Not instantiable; directions are obtained only from the companion's functions.
 */
class OrderManageBeneficiariesFragmentDirections private constructor() {
    companion object {
        fun addBeneficiaryAction(): NavDirection = NavAction(R.id.addBeneficiaryAction)
        fun resultAction(): NavDirection = NavAction(R.id.resultAction)
    }
}
