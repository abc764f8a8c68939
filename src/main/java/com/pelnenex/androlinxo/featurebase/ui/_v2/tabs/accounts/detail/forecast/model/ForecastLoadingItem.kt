package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.IForecastItem

/**
 * A loading item of the forecast list.
 */
class ForecastLoadingItem(
    val findRecurringTransactionOptions: Boolean? = null
) : IForecastItem {
    // ordinal of this item's view type
    override fun getTag(): Int =
        18
}
