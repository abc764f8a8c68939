/*
 * Account item carrying only an optional AccountType, tagged by the EmptyType entry's ordinal.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

import com.pelnenex.data.shared.client.pfm.bank.AccountType

data class EmptyTypeItem(
    val type: AccountType? = null,
) : IAccountItem {
    override fun getTag(): Int =
        AccountItemType.EmptyType.ordinal
}
