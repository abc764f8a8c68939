/*
 * Models the three kinds of state update in this detail model as a closed set: a title with a
 * subtitle, a loaded list of wealth items, or a loader flag.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.model

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.IWealthItem

/**
 * Because the class is sealed, a `when` over these subclasses can be exhaustive without an else
 * branch.
 */
sealed class FinancialAssetsDetailsState {
    data class UpdateTitle(val title: String, val subTitle: String) : FinancialAssetsDetailsState()
    data class ListLoaded(val list: List<IWealthItem>) : FinancialAssetsDetailsState()
    /**
     * One subclass both shows and hides the loader, depending on the flag.
     */
    data class DisplayLoader(val displayLoader: Boolean) : FinancialAssetsDetailsState()
}
