package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.IForecastItem

/**
 * Carries no data; only its view type tag 24 identifies it.
 */
class ForecastEmptyItem() : IForecastItem {
    // ordinal of this item's view type
    override fun getTag(): Int =
        24
}
