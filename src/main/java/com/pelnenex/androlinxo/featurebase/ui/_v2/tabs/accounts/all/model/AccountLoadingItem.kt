/*
 * Marks a loading row, tagged with the Loading type's ordinal.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

class AccountLoadingItem : IAccountItem {

    override fun getTag(): Int =
        AccountItemType.Loading.ordinal
}
