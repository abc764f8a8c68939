/*
 * Renders account sub-type rows in an AdapterDelegate-based list: isForViewType claims a position
 * by its tag, onCreateViewHolder inflates the v2_account_type_layout that type rows also use, and
 * onBindViewHolder hands the item to an AccountSubTypeViewHolder.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.accountsubtype

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItemType
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountSubTypeItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.IAccountItem

class AccountSubTypeAdapterDelegate : AdapterDelegate<List<IAccountItem>>() {
    override fun isForViewType(items: List<IAccountItem>, position: Int): Boolean {
        // Matching is by ordinal, so a sub-type item's tag must equal
        // AccountItemType.AccountSubType.ordinal, and reordering the enum changes which rows
        // match.
        return items[position].tag == AccountItemType.AccountSubType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        AccountSubTypeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.v2_account_type_layout, parent, false)
        )

    /**
     * Payloads are ignored, and a claimed position must hold an AccountSubTypeItem or the cast
     * throws.
     */
    override fun onBindViewHolder(
        items: List<IAccountItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (items[position] as AccountSubTypeItem).let {
            (holder as AccountSubTypeViewHolder).bind(it)
        }
    }
}
