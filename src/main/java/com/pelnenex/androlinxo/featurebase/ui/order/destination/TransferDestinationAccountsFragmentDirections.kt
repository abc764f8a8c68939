package com.pelnenex.androlinxo.featurebase.ui.order.destination

import com.pelnenex.androlinxo.featurebase.R
import navigation.NavigationAction
import androidx.navigation.NavDirections

/**
 * Private constructor: actions come only from the companion factories, each returning a new
 * NavigationAction for one navigation ID.
 */
class TransferDestinationAccountsFragmentDirections private constructor() {
  companion object {
    fun addBeneficiaryAction(): NavDirections = NavigationAction(R.id.addBeneficiaryAction)

    fun manageBeneficiaryAction(): NavDirections = NavigationAction(R.id.manageBeneficiaryAction)

    fun resultAction(): NavDirections = NavigationAction(R.id.resultAction)

    fun summaryAction(): NavDirections = NavigationAction(R.id.summaryAction)
  }
}
