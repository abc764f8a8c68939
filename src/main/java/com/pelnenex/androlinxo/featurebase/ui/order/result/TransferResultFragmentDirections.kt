/*
 * Builds navigation directions carrying no arguments for R.id.resultAction, exposed through a
 * companion factory.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.result

import com.pelnenex.androlinxo.featurebase.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor blocks instantiation, so the class serves only as a namespace.
 */
class TransferResultFragmentDirections private constructor() {
    companion object {
        /**
         * Each call creates a new token for R.id.resultAction.
         */
        fun resultAction(): NavDirections = ActionOnlyNavDirections(R.id.resultAction)
    }
}
