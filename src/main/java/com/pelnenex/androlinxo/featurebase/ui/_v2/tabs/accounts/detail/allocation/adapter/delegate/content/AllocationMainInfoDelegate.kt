/*
 * Handles allocation items tagged as main info: it claims them by tag, inflates
 * allocation_detail_item and binds each row with the shared click listener and its position.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.adapter.delegate.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.AllocationMainInfoItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.IAllocationItem

class AllocationMainInfoDelegate(private val onAllocationClick: View.OnClickListener) : AdapterDelegate<List<IAllocationItem>>() {
    override fun onBindViewHolder(items: List<IAllocationItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The cast relies on isForViewType having matched this position by tag, so that tag and
        // the AllocationMainInfoItem class must go together.
        val item = items[position] as AllocationMainInfoItem
        (holder as AllocationMainInfoViewHolder).bind(item, onAllocationClick, position)
    }

    // 29 is the view type tag of an allocation main info item
    override fun isForViewType(items: List<IAllocationItem>, position: Int): Boolean =
        items[position].tag == 29

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val allocationMainInfo = LayoutInflater.from(parent.context).inflate(R.layout.allocation_detail_item, parent, false)
        return AllocationMainInfoViewHolder(allocationMainInfo)
    }
}
