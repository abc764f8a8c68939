/*
 * Header row data. Its tag 25 is what WealthHeaderDelegate matches in order to render it.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model

data class WealthHeaderItem(
    val headerTitle: String,
    val headerPercentage: Double? = null,
    val headerSecondTitle: String? = null
) : IWealthItem {
    override fun getTag(): Int {
        return 25
    }
}
