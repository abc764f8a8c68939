/*
 * A row holder for an allocation asset that reuses the investment card holder's binding and adds a
 * click action carrying the bound item.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.adapter.delegate.content

import android.view.View

import views.setClickAction
import app.helpers.MainApplication
import app.launch.AppUtils

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.InvestmentCardViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem

import kotlin.Unit

class AllocationAssetViewHolder(itemView: View) : InvestmentCardViewHolder(itemView) {
    init {
        // touches the application singleton and the app component
        MainApplication.instance
        AppUtils.getAppComponent()
    }

    /**
     * The click action is set again on each bind, so a recycled holder's click reports the item
     * bound last, not an earlier one.
     */
    fun bind(wealthMainInfoItem: WealthMainInfoItem, onAllocationClick: ((WealthMainInfoItem) -> Unit)) {
        wealthMainInfoItem.prepareInvestmentCard()
        binding.root.setClickAction { onAllocationClick(wealthMainInfoItem) }
    }
}
