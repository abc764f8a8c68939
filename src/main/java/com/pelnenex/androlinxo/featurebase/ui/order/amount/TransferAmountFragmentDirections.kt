package com.pelnenex.androlinxo.featurebase.ui.order.amount

import com.pelnenex.androlinxo.featurebase.R.ViewIds
import navigation.ResourceAction
import navigation.TransientToken

/**
 * Not instantiable; use the companion factories.
 */
class TransferAmountFragmentDirections private constructor() {

    companion object {
        /**
         * Each call builds a new ResourceAction for its view id.
         */
        fun sourceAction(): TransientToken = ResourceAction(ViewIds.sourceAction)

        fun resultAction(): TransientToken = ResourceAction(ViewIds.resultAction)

        fun historicalAction(): TransientToken = ResourceAction(ViewIds.historicalAction)
    }
}
