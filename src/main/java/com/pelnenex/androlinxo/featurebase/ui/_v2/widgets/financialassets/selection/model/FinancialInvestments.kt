/*
 * Holds one financial investment: its id, owning account id, asset category and valuation, plus a
 * savings family, savings type and family name, each of which may be null.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.model

import com.pelnenex.domain.account.savings.AccountSavingFamily
import com.pelnenex.domain.account.savings.AccountSavingsType
import com.pelnenex.domain.investments.Amount
import com.pelnenex.domain.investments.AssetCategory

data class FinancialInvestments(
    val id: String,
    val accountId: String,
    val assetCategory: AssetCategory,
    val valuation: Amount,
    val savingsFamily: AccountSavingFamily?,
    val savingsType: AccountSavingsType?,
    val familyName: String?
)
