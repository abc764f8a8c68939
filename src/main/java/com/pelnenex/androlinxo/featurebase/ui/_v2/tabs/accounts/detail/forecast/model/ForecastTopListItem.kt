/*
 * Holds an optional lowest balance, the date it falls on and a low-balance threshold as one
 * forecast list item, tagged 21.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.IForecastItem
import com.pelnenex.data.shared.client.PelnenexDate

/**
 * Every field defaults to null, so an item can be built with no values at all.
 */
data class ForecastTopListItem(
    val minimumDate: PelnenexDate? = null,
    val minimumBalance: Double? = null,
    val lowBalanceThreshold: Double? = null
) : IForecastItem {
    // Item type tag used by the forecast list
    override fun getTag(): Int = 21
}
