/*
 * Adapter delegate that claims main info rows, inflates wealth_item_layout for them and binds each
 * row through WealthMainInfoViewHolder. It forwards the allocation click callback it received at
 * construction.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.adapter.delegate.content

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.IWealthItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class WealthMainInfoDelegate(
        val onAllocationClick : (section : WealthMainInfoItem) -> Unit
) : AdapterDelegate<List<IWealthItem>>()
{
    // Main info rows carry the tag 26
    override fun isForViewType(items : List<IWealthItem>, position : Int) : Boolean
            = items[position].tag == 26

    override fun onCreateViewHolder(parent : ViewGroup) : RecyclerView.ViewHolder
    {
        // Inflating with attachToRoot false lets RecyclerView attach the view itself while still
        // applying the parent's layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.wealth_item_layout, parent, false)
        return WealthMainInfoViewHolder(view)
    }

    override fun onBindViewHolder(items : List<IWealthItem>,
                                  position : Int,
                                  holder : RecyclerView.ViewHolder,
                                  payloads : MutableList<Any>)
    {
        // Both casts rely on isForViewType. The manager only binds holders this delegate created,
        // for items it accepted.
        val vh = holder as WealthMainInfoViewHolder
        val item = items[position] as WealthMainInfoItem
        // Both row actions are passed as null. A tap on these rows therefore only reaches
        // onAllocationClick, and only when the item has null investmentIds and a non-null code.
        vh.bind(item, null, null, onAllocationClick = onAllocationClick)
    }
}
