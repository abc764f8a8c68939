/*
 * Supplies the navigation action out of the historical order screen, an action with no arguments
 * that targets R.id.resultAction.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.historical

import com.pelnenex.androlinxo.featurebase.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class HistoricalOrderFragmentDirections private constructor() {
    companion object {
        fun resultAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.resultAction)
        }
    }
}
