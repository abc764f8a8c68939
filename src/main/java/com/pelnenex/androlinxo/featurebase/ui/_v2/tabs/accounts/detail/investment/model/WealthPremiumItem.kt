/*
 * A wealth item that holds only a description text, tagged 27.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model

data class WealthPremiumItem(
    val description: String
) : IWealthItem {
    override fun getTag() = 27
}
