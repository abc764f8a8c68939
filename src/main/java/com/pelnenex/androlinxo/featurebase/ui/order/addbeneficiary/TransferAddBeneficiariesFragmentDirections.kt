/*
 * Supplies argument-free NavDirections for the three actions leaving the add-beneficiary screen,
 * each built from one action id.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.addbeneficiary

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelnenex.androlinxo.featurebase.R

/**
 * The private constructor leaves the companion factories as the only entry points.
 */
class TransferAddBeneficiariesFragmentDirections private constructor() {
  companion object {
    fun resultAction(): NavDirections = ActionOnlyNavDirections(R.id.resultAction)

    fun summaryFromAddBeneficiaryAction(): NavDirections =
        ActionOnlyNavDirections(R.id.summaryFromAddBeneficiaryAction)

    fun manageBeneficiaryAction(): NavDirections =
        ActionOnlyNavDirections(R.id.manageBeneficiaryAction)
  }
}
