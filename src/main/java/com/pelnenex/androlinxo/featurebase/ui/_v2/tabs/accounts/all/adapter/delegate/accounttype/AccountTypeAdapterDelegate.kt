/*
 * Renders top-level account type rows: isForViewType selects items tagged with the AccountType
 * ordinal, onCreateViewHolder inflates the same v2_account_type_layout used for sub-type rows, and
 * onBindViewHolder passes the AccountTypeItem to an AccountTypeViewHolder.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.accounttype

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItemType
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountTypeItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.IAccountItem

class AccountTypeAdapterDelegate : AdapterDelegate<List<IAccountItem>>() {
    override fun isForViewType(items: List<IAccountItem>, position: Int): Boolean {
        // The tag must equal AccountItemType.AccountType.ordinal for this delegate to claim the
        // row.
        return items[position].tag == AccountItemType.AccountType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        AccountTypeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.v2_account_type_layout, parent, false)
        )

    /**
     * Payloads are ignored, so every bind redraws the whole row, and a non-AccountTypeItem at a
     * claimed position fails the cast.
     */
    override fun onBindViewHolder(
        items: List<IAccountItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
            (items[position] as AccountTypeItem).let {
                (holder as AccountTypeViewHolder).bind(it)
            }
    }
}
