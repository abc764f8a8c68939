/*
 * Holds one investment position as an immutable value: its account and connection links, its
 * identifying code, category, quantity and valuation, and optional gains, risk and performance
 * figures and pockets.
 */
package com.pelnenex.domain.investments

import java.util.Date

/**
 * As a data class, equality and copy cover every field, timestamps and isDeleted included;
 * nullable fields may be absent, but quantity, valuation and updateDate must always be given.
 */
data class Investment(
    val id: String,
    val accountId: String,

    val connectionId: String,
    val importDate: Date,

    val label: String,
    val code: String,
    val codeType: InvestmentCodeType,

    val assetCategory: AssetCategory,

    val investmentManagementType: InvestmentManagementType?,
    val managementProfileName: String?,

    val quantity: Double,
    val valuation: Amount,
    val averageUnitPrice: Amount?,

    val unitValue: Amount?,
    val valuationDate: Date?,
    val updateDate: Date,

    val isDeleted: Boolean,
    val capitalGain: Gain?,
    val portfolioShare: Double?,

    val originalCurrency: String?,
    val originalValuation: Amount?,
    val originalAverageUnitPrice: Amount?,
    val originalUnitValue: Amount?,
    val originalCapitalGain: Gain?,

    val srri: Int?,
    val minimumRecommendedInvestmentPeriod: Int?,
    val performancePercent1Year: Double?,
    val performancePercent3Years: Double?,
    val performancePercent5Years: Double?,

    val pockets: List<Pocket>?,
)
