/*
 * Shows a list of wealth rows that mixes section headers and investment cards. The adapter owns a
 * single mutable list. View type, creation and binding are all forwarded to a delegates manager
 * holding a header delegate and the card delegate, which receives the click callback. Callers
 * change the content only through setItems, which replaces the list in place and sends range
 * notifications rather than a full refresh.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.adapter.delegate.header.WealthHeaderDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.IWealthItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

class FinancialAssetsDetailsAdapter(
    private val onInvestmentClick: (WealthMainInfoItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setItems copies the given rows into this list, so later structural changes to the caller's
     * list are not seen by the adapter.
     */
    private var data = mutableListOf<IWealthItem>()
    private var delegatesManager = AdapterDelegatesManager<List<IWealthItem>>()

    /**
     * The manager tries its delegates for each row and uses the one whose isForViewType accepts
     * it; each row is expected to be a header or a card tagged 26.
     */
    init {
        delegatesManager.addDelegate(WealthHeaderDelegate())
        delegatesManager.addDelegate(FinancialAssetsDelegate(onInvestmentClick))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return delegatesManager.getItemViewType(data, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This three-argument form passes no payloads, so every bind redraws the whole row.
        delegatesManager.onBindViewHolder(data, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }

    fun setItems(items: List<IWealthItem>) {
        // The old size must be read before clearing, because the notifications below are worked
        // out from it.
        val previousSize = data.size
        data.clear()
        data.addAll(items)
        // The positions both lists hold are changed and the rest inserted or removed, e.g. 5 rows
        // replaced by 3 changes positions 0 to 2 and removes 3 and 4.
        notifyItemRangeChanged(0, items.size.coerceAtMost(previousSize))
        // When the sizes are equal, the else branch runs with a count of 0 and removes nothing;
        // going from 3 rows to 5 changes positions 0 to 2 and inserts 3 and 4.
        if (items.size > previousSize) notifyItemRangeInserted(previousSize, items.size - previousSize)
        else notifyItemRangeRemoved(items.size, previousSize - items.size)
    }
}
