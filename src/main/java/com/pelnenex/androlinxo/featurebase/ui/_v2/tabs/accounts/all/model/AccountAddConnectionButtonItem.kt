/*
 * Marks the add-account button row for one tab filter, tagged with the AddAccountButton item
 * type's ordinal.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.AccountsTabEnum

class AccountAddConnectionButtonItem(
    val filter: AccountsTabEnum
) : IAccountItem {
    override fun getTag(): Int {
        return AccountItemType.AddAccountButton.ordinal
    }
}
