package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.IForecastItem

/**
 * The bottom item of the forecast list, which can show a no-transaction message, the add and
 * find buttons and the tab layout.
 */
class ForecastBottomListItem(
    var showNoTransaction: Boolean = false,
    var showAddButton: Boolean = false,
    var showFindButton: Boolean = false,
    var showTabLayout: Boolean = false
) : IForecastItem {
        // ordinal of this item's view type
        override fun getTag(): Int =
            22
    }
