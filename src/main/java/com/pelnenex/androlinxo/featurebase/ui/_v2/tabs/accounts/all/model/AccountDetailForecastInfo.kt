/*
 * Carries one account's forecast flags, low-balance threshold and forecast data, and derives from
 * the flags whether the forecast tab applies.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

import com.pelnenex.gwt.rpc.client.dto.upcoming.BankAccountForecast
import app.forecast4.OccurrenceComparator

data class AccountDetailForecastInfo(
    val forecastNotAllowed: Boolean? = null,
    val accountisEligibleForForecast: Boolean? = null,
    val userHasIncludedInForecast: Boolean? = null,
    val lowBalanceThreshold: Double? = null,
    val bankAccountForecast: BankAccountForecast? = null,
    val rawData: List<OccurrenceComparator>? = null,
) {

    /**
     * Null flags count as false: eligibility must be true plus either forecastNotAllowed or
     * userHasIncludedInForecast being true, so an all-null instance gives false.
     */
    val hasTabForecast: Boolean
        get() = (forecastNotAllowed == true || userHasIncludedInForecast == true) &&
                accountisEligibleForForecast == true
}
