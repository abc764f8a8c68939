/*
 * Opens a section of the forecast list with an optional, mutable date; its view-type tag is 19,
 * apart from the other forecast items.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.IForecastItem
import com.pelnenex.data.shared.client.PelnenexDate

data class ForecastSectionHeaderItem(
    var date: PelnenexDate? = null,
) : IForecastItem {
    // ordinal of this item's view type
    override fun getTag(): Int =
        19
}
