/*
 * Tracks the fetching of account items: not started, in progress, or done with the resulting
 * mutable list.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.IAccountItem

import java.util.ArrayList

sealed class AccountsItemsFetchModel {
    data class Fetched(val accountsItems : ArrayList<IAccountItem>) : AccountsItemsFetchModel()
    object NotFetched : AccountsItemsFetchModel()
    object Fetching : AccountsItemsFetchModel()
}
