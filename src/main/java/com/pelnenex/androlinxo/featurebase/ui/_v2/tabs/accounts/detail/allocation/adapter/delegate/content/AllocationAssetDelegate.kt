/*
 * Handles wealth items tagged as allocation assets: it claims them by tag, inflates
 * wealth_item_layout for their rows and binds each row with the click callback.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.adapter.delegate.content

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.IWealthItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem

import kotlin.Unit

class AllocationAssetDelegate(private val onAllocationClick: ((WealthMainInfoItem) -> Unit)) : AdapterDelegate<List<IWealthItem>>() {
    override fun onBindViewHolder(items: List<IWealthItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // This cast holds only because isForViewType accepted this position by tag. An item with
        // that tag that is not a WealthMainInfoItem would throw ClassCastException here.
        val item = items[position] as WealthMainInfoItem
        (holder as AllocationAssetViewHolder).bind(item, onAllocationClick)
    }

    // 26 is the view type tag of an allocation asset item
    override fun isForViewType(items: List<IWealthItem>, position: Int): Boolean =
        items[position].tag == 26

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false so that RecyclerView adds the view itself, while the parent's
        // layout params still apply.
        val infoView = LayoutInflater.from(parent.context).inflate(R.layout.wealth_item_layout, parent, false)
        return AllocationAssetViewHolder(infoView)
    }
}
