package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.IForecastItem

/**
 * An item shown when the forecast is not allowed.
 */
class ForecastNotAllowedItem() : IForecastItem {
    // ordinal of this item's view type
    override fun getTag(): Int =
        16
}
