/*
 * Pairs one upcoming transaction occurrence with its category and a display type as a forecast
 * list item, tagged 15.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.ForecastDisplayType
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.IForecastItem
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence

/**
 * The occurrence and category default to null, while the display type defaults to Daily unless a
 * caller passes another value or null.
 */
data class ForecastTransactionItem(
    val occurence: UpcomingTransactionOccurrence? = null,
    val category: CatInfo? = null,
    val forecastDisplayType: ForecastDisplayType? = ForecastDisplayType.Daily
) : IForecastItem {
    // Item type tag used by the forecast list
    override fun getTag(): Int = 15
}
