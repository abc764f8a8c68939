/*
 * Lists every state the asset-type screen can show: loader visibility, a new title, chart entries
 * with a selected filter index, a keyed allocation list, or no account selected. The class is
 * sealed, so a when over it can be exhaustive.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.IAllocationItem

import app.chart3.PieChartDataEntryModel

sealed class FinancialAssetsTypeState {
    data class DisplayLoader(val displayLoader: Boolean) : FinancialAssetsTypeState()
    data class UpdateTitle(val title: String) : FinancialAssetsTypeState()
    data class ViewLoaded(val items: List<PieChartDataEntryModel>,val filterSelection: Int) : FinancialAssetsTypeState()
    data class ListLoaded(val key: String, val list: List<IAllocationItem>) : FinancialAssetsTypeState()
    object EmptyAccountSelection: FinancialAssetsTypeState()
}
