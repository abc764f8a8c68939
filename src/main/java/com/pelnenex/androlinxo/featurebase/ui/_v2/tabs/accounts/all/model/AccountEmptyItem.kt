package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.AccountsTabEnum

// Item shown when there is no account to display for the given filter
class AccountEmptyItem(val filter: AccountsTabEnum) : IAccountItem {

    /**
     * The tag is the enum ordinal, so reordering AccountItemType changes it.
     */
    override fun getTag() = AccountItemType.Empty.ordinal
}
