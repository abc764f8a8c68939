/*
 * Supplies the detail screen's only navigation action, to the settings screen. It takes no
 * arguments, so the returned directions carry just the action id.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail

import com.pelnenex.androlinxo.featurebase.R

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class FinancialAssetsDetailsFragmentDirections private constructor() {
    companion object {

        fun actionFinancialAssetsDetailsFragmentToFinancialAssetsSettingsFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_financialAssetsDetailsFragment_to_financialAssetsSettingsFragment)
        }
    }
}
