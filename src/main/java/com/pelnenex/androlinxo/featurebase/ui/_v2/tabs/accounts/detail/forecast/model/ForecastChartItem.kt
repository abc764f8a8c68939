package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.IForecastItem
import com.pelnenex.gwt.rpc.client.dto.upcoming.BankAccountForecast

/**
 * The chart item of the forecast list.
 *
 * @param lowBalanceThreshold The low balance threshold.
 * @param bankAccountForecast The forecast associated to a bank account.
 */
data class ForecastChartItem(
    val lowBalanceThreshold: Float? = null,
    val bankAccountForecast: BankAccountForecast? = null
) : IForecastItem {
    // ordinal of this item's view type
    override fun getTag(): Int =
        17
}
