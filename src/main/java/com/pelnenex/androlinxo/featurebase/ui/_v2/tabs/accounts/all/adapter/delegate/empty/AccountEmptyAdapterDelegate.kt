/*
 * Supplies the rows tagged with AccountItemType.Empty.ordinal. Each holder inflates
 * v2_empty_account_layout and receives the click callback once, when it is created. Binding takes
 * nothing from the row itself.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.empty

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItemType
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.IAccountItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * May be null. It is handed unchanged to every holder this delegate creates.
 */
internal class AccountEmptyAdapterDelegate(
    private val emptyAccountOnClick: (() -> Unit)?,
) : AdapterDelegate<List<IAccountItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        AccountEmptyViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.v2_empty_account_layout, parent, false),
            emptyAccountOnClick,
        )

    override fun isForViewType(items: List<IAccountItem>, position: Int): Boolean =
        items[position].tag == AccountItemType.Empty.ordinal

    /**
     * The items, position and payloads arguments are not used, because the empty row has no
     * per-item data.
     */
    override fun onBindViewHolder(
        items: List<IAccountItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        (holder as AccountEmptyViewHolder).bind()
    }
}
