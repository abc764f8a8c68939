/*
 * Account item holding an optional home section, total amount and flag, tagged by the AccountType
 * entry's ordinal.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

import app.dialog.FinancialValue

data class AccountTypeItem(
    val homeSectionEnum: HomeSectionEnum? = null,
    val totalAmount: FinancialValue? = null,
    val isBrazeType: Boolean? = null,
) : IAccountItem {
    override fun getTag(): Int =
        AccountItemType.AccountType.ordinal
}
