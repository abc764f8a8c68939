/*
 * Shows wealth items as allocation asset rows in a RecyclerView, with one AllocationAssetDelegate
 * choosing the view type, inflating rows and binding them through an AdapterDelegatesManager.
 * setItems replaces the single backing list and notifies RecyclerView of the changed ranges, and
 * the manager then reads that list by position. The constructor's callback is passed on to the
 * delegate and receives the clicked WealthMainInfoItem.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.adapter.delegate.content.AllocationAssetDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.IWealthItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem

import kotlin.math.min

class AllocationAssetAdapter(private val onAllocationClick: (WealthMainInfoItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val data: MutableList<IWealthItem> = arrayListOf()
    /**
     * Only one delegate is registered, so every item in the list must carry the tag it accepts, or
     * no delegate claims the item.
     */
    private val delegatesManager = AdapterDelegatesManager<List<IWealthItem>>().apply {
        addDelegate(AllocationAssetDelegate(onAllocationClick))
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = delegatesManager.getItemViewType(data, position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(data, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesManager.onCreateViewHolder(parent, viewType)

    /**
     * When the sizes match, the removal call gets a count of 0.
     */
    fun setItems(items: List<IWealthItem>) {
        val oldSize = data.size
        data.clear()
        data.addAll(items)

        // The positions both lists hold are changed and the rest inserted or removed: going from 2
        // items to 4 changes positions 0 and 1 and inserts 2 and 3.
        notifyItemRangeChanged(0, min(oldSize, data.size))
        if (data.size > oldSize) notifyItemRangeInserted(oldSize, data.size - oldSize)
        else notifyItemRangeRemoved(data.size, oldSize - data.size)
    }
}
