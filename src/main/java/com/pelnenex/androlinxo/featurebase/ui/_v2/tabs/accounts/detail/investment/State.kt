/*
 * These are the screen states of the investment detail view. Loaded holds rows of the type
 * InvestmentsMapper.map returns, and MenuUpdated holds header menu data.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment

import app.accounts.detail2.AccountDetailsHeaderState
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.IWealthItem

sealed class State {
    data class Loaded(val list: List<IWealthItem>) : State()
    data class MenuUpdated(val data: AccountDetailsHeaderState) : State()
    object Cleared : State()
    object Loading : State()
    object Empty : State()
}
