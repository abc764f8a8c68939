package com.pelnenex.androlinxo.featurebase.ui.order.destination

import com.pelnenex.androlinxo.featurebase.R
import navigation.NavigationAction
import navigation.TransientToken

/**
 * Private constructor: actions come only from the companion factories, each returning a new
 * NavigationAction for one navigation ID.
 */
class TransferDestinationAccountsFragmentDirections private constructor() {
  companion object {
    fun addBeneficiaryAction(): TransientToken = NavigationAction(R.id.addBeneficiaryAction)

    fun manageBeneficiaryAction(): TransientToken = NavigationAction(R.id.manageBeneficiaryAction)

    fun resultAction(): TransientToken = NavigationAction(R.id.resultAction)

    fun summaryAction(): TransientToken = NavigationAction(R.id.summaryAction)
  }
}
