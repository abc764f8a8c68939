package com.pelnenex.androlinxo.featurebase.ui.order.amount

import com.pelnenex.androlinxo.featurebase.R.ViewIds
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Not instantiable; use the companion factories.
 */
class TransferAmountFragmentDirections private constructor() {

    companion object {
        /**
         * Each call builds a new ResourceAction for its view id.
         */
        fun sourceAction(): NavDirections = ActionOnlyNavDirections(ViewIds.sourceAction)

        fun resultAction(): NavDirections = ActionOnlyNavDirections(ViewIds.resultAction)

        fun historicalAction(): NavDirections = ActionOnlyNavDirections(ViewIds.historicalAction)
    }
}
