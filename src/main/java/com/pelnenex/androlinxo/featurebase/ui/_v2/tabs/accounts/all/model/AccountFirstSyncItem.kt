package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

// Item shown while the first synchronisation is in progress
class AccountFirstSyncItem : IAccountItem {

    /**
     * Tag is AccountItemType.FirstSync's ordinal, which depends on the enum's declaration order.
     */
    override fun getTag() = AccountItemType.FirstSync.ordinal
}
