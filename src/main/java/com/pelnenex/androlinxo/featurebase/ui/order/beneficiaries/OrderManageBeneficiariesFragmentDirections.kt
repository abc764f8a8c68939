/*
 * Gives navigation directions with no arguments from this screen, one to add a beneficiary and one
 * to a result destination, built from their action ids.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries

import com.pelnenex.androlinxo.featurebase.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class OrderManageBeneficiariesFragmentDirections private constructor() {
    companion object {
        fun addBeneficiaryAction(): NavDirections = ActionOnlyNavDirections(R.id.addBeneficiaryAction)
        fun resultAction(): NavDirections = ActionOnlyNavDirections(R.id.resultAction)
    }
}
