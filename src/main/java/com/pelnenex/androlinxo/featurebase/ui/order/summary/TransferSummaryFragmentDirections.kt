/*
 * Builds the navigation action that leads from the transfer summary screen to its result
 * destination, with no arguments.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.summary

import com.pelnenex.androlinxo.featurebase.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class TransferSummaryFragmentDirections private constructor() {
    companion object {

        fun resultAction(): NavDirections = ActionOnlyNavDirections(
            R.id.resultAction
        )
    }
}
