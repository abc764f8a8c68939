/*
 * Lists the states that the allocation asset screen's LiveData carries: loading, a loaded list of
 * wealth items, empty, cleared at teardown, and a header update sent alongside them.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.assets

import app.accounts.detail2.AccountDetailsHeaderState
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.IWealthItem

sealed class AssetState {
    object Loading : AssetState()
    data class Loaded(val items: List<IWealthItem>) : AssetState()
    object Empty : AssetState()
    object Cleared : AssetState()
    data class MenuUpdated(val data: AccountDetailsHeaderState) : AssetState()
}
