/*
 * Feeds a list of IWealthItem rows to a RecyclerView by handing every adapter call to an
 * AdapterDelegatesManager that holds three delegates: header, main info and premium. The two click
 * callbacks given to the constructor go into the main info and premium delegates once, when the
 * manager is built. They stay fixed for the adapter's lifetime. The same list is passed to the
 * manager for view type lookup and for binding, so each position resolves to one delegate.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.adapter.delegate.content.WealthMainInfoDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.adapter.delegate.header.WealthHeaderDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.adapter.delegate.premium.WealthPremiumDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.IWealthItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

class WealthAdapter(
        private var wealthItems : List<IWealthItem>,
        private val onAllocationClick : (section : WealthMainInfoItem) -> Unit,
        private val onPremiumClick : () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * The manager asks each registered delegate in turn whether it claims the item at a position.
     * An item that none of the three accepts makes the lookup throw.
     */
    private var delegatesManager = AdapterDelegatesManager<List<IWealthItem>>()
            .apply {
                addDelegate(WealthHeaderDelegate())
                addDelegate(WealthMainInfoDelegate(onAllocationClick))
                addDelegate(WealthPremiumDelegate(onPremiumClick))
            }

    override fun getItemCount() : Int = wealthItems.size
    override fun getItemViewType(position : Int) : Int = delegatesManager.getItemViewType(wealthItems, position)

    /**
     * Uses the overload without payloads, so delegates receive an empty payload list and rebind
     * the whole row.
     */
    override fun onBindViewHolder(holder : RecyclerView.ViewHolder, position : Int)
            = delegatesManager.onBindViewHolder(wealthItems, position, holder)

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : RecyclerView.ViewHolder
    {
        // The viewType here is the one the manager returned from getItemViewType, so it routes
        // creation back to the same delegate that claimed the item.
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }
}
