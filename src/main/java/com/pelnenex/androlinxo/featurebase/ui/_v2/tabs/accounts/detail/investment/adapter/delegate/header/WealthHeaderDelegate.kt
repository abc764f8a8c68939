/*
 * Renders header rows of the wealth list. The delegate claims any position whose item reports tag
 * 25 and inflates the header layout into a WealthHeaderViewHolder. On bind, it casts the item and
 * the holder and passes the item to the holder.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.adapter.delegate.header

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.IWealthItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthHeaderItem

class WealthHeaderDelegate : AdapterDelegate<List<IWealthItem>>() {

    override fun isForViewType(items: List<IWealthItem>, position: Int): Boolean =
        items[position].getTag() == 25

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.wealth_header_layout, parent, false)
        return WealthHeaderViewHolder(itemView)
    }

    override fun onBindViewHolder(
        items: List<IWealthItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so each bind is a full rebind. An item that reports tag 25 but is
        // not a WealthHeaderItem would fail this cast.
        val item = items[position] as WealthHeaderItem
        (holder as WealthHeaderViewHolder).bind(item)
    }
}
