/*
 * Builds navigation targets for the transfer amount screen: each companion function wraps one
 * action id from R in ActionOnlyNavDirections, which carries no arguments.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.amount

import com.pelnenex.androlinxo.featurebase.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class TransferAmountFragmentDirections private constructor() {

    companion object {
        fun sourceAction(): NavDirections = ActionOnlyNavDirections(R.id.sourceAction)

        fun resultAction(): NavDirections = ActionOnlyNavDirections(R.id.resultAction)

        fun historicalAction(): NavDirections = ActionOnlyNavDirections(R.id.historicalAction)
    }
}
