/*
 * Binds a WealthMainInfoItem to the card set up by InvestmentCardViewHolder and makes a tap on the
 * card root report that same item back through the callback.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.adapter

import android.view.View

import views.setClickAction

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.InvestmentCardViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem

class FinancialAssetsViewHolder(
    itemView: View
) : InvestmentCardViewHolder(itemView) {

    fun bind(
        wealthMainInfoItem: WealthMainInfoItem,
        onInvestmentClick: (WealthMainInfoItem) -> Unit
    ) {
        wealthMainInfoItem.prepareInvestmentCard()
        // The lambda captures the item bound on this call, so a tap reports whichever row this
        // holder showed most recently.
        binding.root.setClickAction {
            onInvestmentClick(wealthMainInfoItem)
        }
    }
}
