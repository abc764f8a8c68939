/*
 * Shows allocation items in a RecyclerView, letting an AdapterDelegatesManager with a main-info
 * delegate and a separator delegate choose view types, create holders and bind them. The adapter
 * owns one list that setItems replaces and then reports to RecyclerView. The delegates read that
 * same list by position. The constructor's click listener is passed on to the main-info delegate.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.adapter.delegate.content.AllocationMainInfoDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.adapter.delegate.separator.AllocationSeparatorDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.IAllocationItem

import kotlin.math.min

class AllocationAdapter(private val onAllocationClick: View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the only copy of the shown items, and every delegate call indexes it by adapter
     * position. It must change only through setItems, which reports each change.
     */
    private val data: MutableList<IAllocationItem> = arrayListOf()
    private val delegatesManager = AdapterDelegatesManager<List<IAllocationItem>>().apply {
        addDelegate(AllocationMainInfoDelegate(onAllocationClick))
        addDelegate(AllocationSeparatorDelegate())
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = delegatesManager.getItemViewType(data, position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(data, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesManager.onCreateViewHolder(parent, viewType)

    /**
     * When both sizes are equal, the else branch runs with a count of 0, so only the changed range
     * is reported.
     */
    fun setItems(items: List<IAllocationItem>) {
        val oldSize = data.size
        data.clear()
        data.addAll(items)

        // The positions both lists hold are changed and the rest inserted or removed: going from 5
        // items to 3 changes positions 0 to 2 and removes 3 and 4.
        notifyItemRangeChanged(0, min(oldSize, data.size))
        if (data.size > oldSize) notifyItemRangeInserted(oldSize, data.size - oldSize)
        else notifyItemRangeRemoved(data.size, oldSize - data.size)
    }

    /**
     * Returns the live backing list, not a copy, so a later setItems also changes what the caller
     * holds.
     */
    fun getAdapterData(): List<IAllocationItem> = data
}
