/*
 * Supplies argument-free NavDirections for the two actions the fragment navigates through,
 * destinationAction and resultAction; its private constructor leaves only the companion functions
 * usable.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.source

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelnenex.androlinxo.featurebase.R

class TransferSourceAccountsFragmentDirections private constructor() {
    companion object {
        fun destinationAction(): NavDirections =
            ActionOnlyNavDirections(R.id.destinationAction)

        fun resultAction(): NavDirections = ActionOnlyNavDirections(R.id.resultAction)
    }
}
