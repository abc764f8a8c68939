/*
 * Supplies the rows tagged with AccountItemType.EmptyType.ordinal. It inflates
 * v2_empty_type_layout, casts each bound row to EmptyTypeItem, and passes it to
 * EmptyTypeViewHolder, which shows text based on that item's account type.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.emptytype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItemType
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.EmptyTypeItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.IAccountItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Has no constructor state, so one instance can serve every matching row.
 */
internal class EmptyTypeAdapterDelegate : AdapterDelegate<List<IAccountItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        EmptyTypeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.v2_empty_type_layout, parent, false)
        )

    /**
     * The match relies on tag holding the enum ordinal.
     */
    override fun isForViewType(items: List<IAccountItem>, position: Int): Boolean =
        items[position].tag == AccountItemType.EmptyType.ordinal

    override fun onBindViewHolder(
        items: List<IAccountItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        // A row with this tag that is not an EmptyTypeItem fails here with ClassCastException.
        val item = items[position] as EmptyTypeItem

        (holder as EmptyTypeViewHolder).bind(item)
    }
}
