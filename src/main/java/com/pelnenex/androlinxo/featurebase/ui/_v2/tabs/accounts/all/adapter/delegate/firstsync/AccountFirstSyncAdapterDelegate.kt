/*
 * Claims list positions whose item tag equals the ordinal of AccountItemType.FirstSync, inflates a
 * fixed layout for them and wraps it in an AccountFirstSyncViewHolder. The delegates adapter asks
 * isForViewType to pick the view type, and calls onCreateViewHolder only when no recycled holder
 * of that type is available.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.firstsync

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItemType
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.IAccountItem

/**
 * An [AdapterDelegate] that renders the first sync item of the accounts list.
 */
class AccountFirstSyncAdapterDelegate : AdapterDelegate<List<IAccountItem>>() {

    override fun isForViewType(
        items: List<IAccountItem>,
        position: Int
    ): Boolean {
        val previousItemTag = items[position].tag
        val thisItemTag = AccountItemType.FirstSync.ordinal
        // Tags are compared as plain ints, so an item matches only when its tag holds exactly
        // FirstSync's ordinal, for example 0 if FirstSync were the first constant.
        return previousItemTag== thisItemTag

    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches item views itself, while parent
        // still supplies layout params for the root.
        val view =
            inflater.inflate(
                R.layout.v2_first_sync_account_layout, parent, false
            )
        return AccountFirstSyncViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<IAccountItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Static layout, nothing to bind.
    }
}
