/*
 * Carries a tab filter and a mutable list of action cards, tagged with the Action item type's
 * ordinal.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

import addaccount.ActionCardItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.AccountsTabEnum

class AccountActionItem(
    val filter: AccountsTabEnum,
    var actionCardItem: MutableList<ActionCardItem>
) : IAccountItem {
    override fun getTag(): Int {
        return AccountItemType.Action.ordinal
    }
}
