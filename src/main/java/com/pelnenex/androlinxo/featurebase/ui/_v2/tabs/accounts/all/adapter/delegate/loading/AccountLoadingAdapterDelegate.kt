/*
 * Works like the first-sync delegate but for AccountItemType.Loading: a position is claimed when
 * its item tag equals that constant's ordinal, and the claimed row gets the static loading layout
 * inside an AccountLoadingViewHolder.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.loading

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItemType
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.IAccountItem

/**
 * An [AdapterDelegate] that renders the loading item of the accounts list.
 */
class AccountLoadingAdapterDelegate : AdapterDelegate<List<IAccountItem>>() {

    override fun isForViewType(
        items: List<IAccountItem>,
        position: Int
    ): Boolean {
        // Reads the tag of the item at position itself, so position must lie within items.
        val previousItemTag = items[position].tag
        val thisItemTag = AccountItemType.Loading.ordinal
        return previousItemTag== thisItemTag

    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflating without attaching lets RecyclerView add the view, while the root still gets
        // layout params from parent.
        val view =
            inflater.inflate(
                R.layout.v2_loading_account_layout, parent, false
            )
        return AccountLoadingViewHolder(view)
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
