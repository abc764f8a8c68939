/*
 * Screen states for the allocation view model; a successful load emits MenuUpdated, GraphLoaded
 * and ListLoaded one after another, so observers handle each separately rather than one combined
 * result.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation

import app.accounts.detail2.AccountDetailsHeaderState
import app.chart3.PieChartDataEntryModel
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.IAllocationItem

sealed class State {
    object Cleared : State()
    data class MenuUpdated(val data: AccountDetailsHeaderState) : State()
    data class ListLoaded(val list: ArrayList<IAllocationItem>) : State()
    data class GraphLoaded(val items: ArrayList<PieChartDataEntryModel>) : State()
    object Loading : State()
    object Empty : State()
}
