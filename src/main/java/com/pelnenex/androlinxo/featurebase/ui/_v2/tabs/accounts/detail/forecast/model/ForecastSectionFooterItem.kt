/*
 * Closes a section of the forecast list with an optional, mutable balance; its view-type tag is
 * 20.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.IForecastItem

data class ForecastSectionFooterItem(
    var balance: Double? = null,
) : IForecastItem {
    // ordinal of this item's view type
    override fun getTag(): Int =
        20
}
