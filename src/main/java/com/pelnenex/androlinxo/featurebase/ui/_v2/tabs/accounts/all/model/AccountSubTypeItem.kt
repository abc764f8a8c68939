/*
 * Holds a sub-type label and an optional FinancialValue total for one row, tagged as
 * AccountSubType.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

import app.dialog.FinancialValue

data class AccountSubTypeItem(
    val typeLabel: String,
    val totalAmount : FinancialValue?
) : IAccountItem {

    override fun getTag(): Int =
        AccountItemType.AccountSubType.ordinal
}
