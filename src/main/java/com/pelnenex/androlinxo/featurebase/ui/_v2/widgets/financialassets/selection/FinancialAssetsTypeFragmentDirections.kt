/*
 * Builds the navigation actions that leave the asset-type screen. One goes to a details screen and
 * carries a title and a type key. The other goes to a settings screen and carries no arguments.
 * Callers use the companion factories, which return plain NavDirections.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection

import android.os.Bundle

import com.pelnenex.androlinxo.featurebase.R

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class FinancialAssetsTypeFragmentDirections private constructor() {
  data class ActionFinancialAssetsTypeFragmentToFinancialAssetsDetailsFragment(
    val title: String,
    val typeKey: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_financialAssetsTypeFragment_to_financialAssetsDetailsFragment

    public override val arguments: Bundle
      get() {
        // A fresh Bundle is built on each read. The keys "title" and "typeKey" are the names the
        // destination reads its arguments by.
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("typeKey", this.typeKey)
        return result
      }
  }

  companion object {
    public fun actionFinancialAssetsTypeFragmentToFinancialAssetsDetailsFragment(title: String,
        typeKey: String): NavDirections = ActionFinancialAssetsTypeFragmentToFinancialAssetsDetailsFragment(title, typeKey)

    public fun actionFinancialAssetsTypeFragmentToFinancialAssetsSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_financialAssetsTypeFragment_to_financialAssetsSettingsFragment)
  }
}
