/*
 * Carries the values for one main-info entry of an investment detail view: a required amount, plus
 * an optional label, capital gain, valuation date, ids, and management and code details.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model

import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.domain.investments.Amount
import com.pelnenex.domain.investments.InvestmentCodeType
import com.pelnenex.domain.investments.PocketCondition

data class WealthMainInfoItem(
    val amount: Amount,
    val label: String? = null,
    val capitalGainAmount: Amount? = null,
    val capitalGainPercentage: Double? = null,
    val investmentIds: List<String>? = null,
    val pocketsIds: List<String>? = null,
    val valuationDate: PelnenexDate? = null,
    val subLabel: String? = null,
    val isAvailabilitiesTab: Boolean = false,
    val managementTypeString: String? = null,
    val managementProfilName: String? = null,
    val pocketCondition: PocketCondition? = null,
    val code: String? = null,
    val codeType: InvestmentCodeType? = null
) : IWealthItem {
    /**
     * Returns the constant 26, which differs from WealthPremiumItem's 27, so getTag can tell the
     * two item types apart.
     */
    override fun getTag() = 26
}
