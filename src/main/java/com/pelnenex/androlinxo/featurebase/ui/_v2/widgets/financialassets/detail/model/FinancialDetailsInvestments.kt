/*
 * Holds one investment's details as immutable values built from domain types for category,
 * valuation, savings classification, code and gain, with no behaviour beyond what data classes
 * generate.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.model

import com.pelnenex.domain.account.savings.AccountSavingFamily
import com.pelnenex.domain.account.savings.AccountSavingsType
import com.pelnenex.domain.investments.Amount
import com.pelnenex.domain.investments.AssetCategory
import com.pelnenex.domain.investments.Gain
import com.pelnenex.domain.investments.InvestmentCodeType

/**
 * Savings family, savings type, family name and capital gain are nullable, so readers must handle
 * their absence, while every other field is always present.
 */
data class FinancialDetailsInvestments(
    val id: String,
    val accountId: String,
    val assetCategory: AssetCategory,
    val valuation: Amount,
    val savingsFamily: AccountSavingFamily?,
    val savingsType: AccountSavingsType?,
    val familyName: String?,
    val connectionName: String,
    val code: String,
    val codeType: InvestmentCodeType,
    val capitalGain: Gain?,
    val label: String
)
