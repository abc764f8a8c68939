/*
 * Holds one investment record as it is read from or written to JSON, with each of the 30
 * properties bound to a fixed snake_case key through Gson's SerializedName. Money fields use
 * AmountWebService and gains use GainWebService, each in two sets: valuation, average_unit_price,
 * unit_value and capital_gain, plus their original_ versions next to original_currency. Nested
 * pockets arrive as a list of PocketWebService.
 */
package com.pelnenex.api.v2.domain.investments

import com.google.gson.annotations.SerializedName
import com.pelnenex.api.v2.domain.account.GainWebService
import com.pelnenex.domain.investments.AssetCategory
import com.pelnenex.domain.investments.InvestmentCodeType
import com.pelnenex.domain.investments.InvestmentManagementType
import java.util.Date

/**
 * Every property is nullable and defaults to null, so a key missing from the payload leaves its
 * property null; callers must treat null separately from zero, false or an empty list (isDeleted
 * null is not false, and pocketsWebservice null is not empty). Renaming a Kotlin property keeps
 * the JSON format unchanged, but editing a SerializedName string breaks the mapping for that
 * field. Being a data class, equality, hashCode and copy cover all 30 properties.
 */
data class InvestmentWebService(

        @SerializedName("id")
        val id: String? = null,

        @SerializedName("account_id")
        val accountId: String? = null,

        @SerializedName("connection_id")
        val connectionId: String? = null,

        @SerializedName("import_date")
        val importDate: Date? = null,

        @SerializedName("label")
        val label: String? = null,

        @SerializedName("code")
        val code: String? = null,

        @SerializedName("code_type")
        val codeType: InvestmentCodeType? = null,

        @SerializedName("asset_category")
        val assetCategory: AssetCategory? = null,

        @SerializedName("management_type")
        val investmentManagementType: InvestmentManagementType? = null,

        @SerializedName("management_profile_name")
        val managementProfileName: String? = null,

        @SerializedName("quantity")
        val quantity: Double? = null,

        @SerializedName("valuation")
        val valuation: AmountWebService? = null,

        @SerializedName("average_unit_price")
        val averageUnitPrice: AmountWebService? = null,

        @SerializedName("unit_value")
        val unitValue: AmountWebService? = null,

        @SerializedName("valuation_date")
        val valuationDate: Date? = null,

        @SerializedName("update_date")
        val updateDate: Date? = null,

        @SerializedName("deleted")
        val isDeleted: Boolean? = null,

        @SerializedName("capital_gain")
        val capitalGain: GainWebService? = null,

        @SerializedName("portfolio_share")
        val portfolioShare: Double? = null,

        @SerializedName("original_currency")
        val originalCurrency: String? = null,

        @SerializedName("original_valuation")
        val originalValuation: AmountWebService? = null,

        @SerializedName("original_average_unit_price")
        val originalAverageUnitPrice: AmountWebService? = null,

        @SerializedName("original_unit_value")
        val originalUnitValue: AmountWebService? = null,

        @SerializedName("original_capital_gain")
        val originalCapitalGain: GainWebService? = null,

        @SerializedName("srri")
        val srri: Int? = null,

        @SerializedName("minimum_recommended_investment_period")
        val minimumRecommendedInvestmentPeriod: Int? = null,

        @SerializedName("performance_percent_1y")
        val performancePercent1Year: Double? = null,

        @SerializedName("performance_percent_3y")
        val performancePercent3Years: Double? = null,

        @SerializedName("performance_percent_5y")
        val performancePercent5Years: Double? = null,

        @SerializedName("pockets")
        val pocketsWebservice: List<PocketWebService>? = null

)
