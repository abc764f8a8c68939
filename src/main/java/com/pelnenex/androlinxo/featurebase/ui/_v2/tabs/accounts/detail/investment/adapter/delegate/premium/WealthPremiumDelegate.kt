/*
 * Renders the premium card row of the wealth list. The delegate claims positions whose item
 * reports tag 27 and inflates the premium layout into a WealthPremiumViewHolder. On bind, it
 * passes the item together with the click callback it received at construction.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.adapter.delegate.premium

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.IWealthItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthPremiumItem

/**
 * The same onPremiumClick lambda is shared by every premium row this delegate binds.
 */
class WealthPremiumDelegate(private val onPremiumClick: () -> Unit) : AdapterDelegate<List<IWealthItem>>() {

    override fun isForViewType(items: List<IWealthItem>, position: Int): Boolean =
        items[position].getTag() == 27

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.wealth_premium_layout, parent, false)
        return WealthPremiumViewHolder(itemView)
    }

    override fun onBindViewHolder(
        items: List<IWealthItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are not read. A tag-27 item that is not a WealthPremiumItem would fail this
        // cast.
        val item = items[position] as WealthPremiumItem
        (holder as WealthPremiumViewHolder).bind(item, onPremiumClick)
    }
}
