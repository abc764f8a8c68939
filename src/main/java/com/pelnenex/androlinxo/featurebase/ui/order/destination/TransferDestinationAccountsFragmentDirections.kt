package com.pelnenex.androlinxo.featurebase.ui.order.destination

import com.pelnenex.androlinxo.featurebase.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Private constructor: actions come only from the companion factories, each returning a new
 * ActionOnlyNavDirections for one navigation ID.
 */
class TransferDestinationAccountsFragmentDirections private constructor() {
  companion object {
    fun addBeneficiaryAction(): NavDirections = ActionOnlyNavDirections(R.id.addBeneficiaryAction)

    fun manageBeneficiaryAction(): NavDirections = ActionOnlyNavDirections(R.id.manageBeneficiaryAction)

    fun resultAction(): NavDirections = ActionOnlyNavDirections(R.id.resultAction)

    fun summaryAction(): NavDirections = ActionOnlyNavDirections(R.id.summaryAction)
  }
}
