/*
 * Renders each wealth row tagged 26 as an investment card. For each position the adapter's
 * delegates manager calls isForViewType to pick a delegate. onCreateViewHolder then inflates the
 * card layout, and onBindViewHolder hands the row and the click callback passed to this delegate's
 * constructor to FinancialAssetsViewHolder.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.IWealthItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class FinancialAssetsDelegate(
    private val onInvestmentClick: (WealthMainInfoItem) -> Unit
) : AdapterDelegate<List<IWealthItem>>() {

    override fun isForViewType(
        items: List<IWealthItem>,
        position: Int
    ): Boolean {
        // items tagged 26 are rendered by this delegate
        return items[position].tag == 26
    }

    override fun onBindViewHolder(
        items: List<IWealthItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast assumes every row tagged 26 is a WealthMainInfoItem; any other row type
        // carrying that tag would throw a ClassCastException here.
        val item = items[position] as WealthMainInfoItem

        (holder as FinancialAssetsViewHolder).bind(item, onInvestmentClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Passing the parent with attachToRoot false gives the card its layout params without
        // attaching it, since RecyclerView attaches item views itself.
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.wealth_item_layout, parent, false)

        return FinancialAssetsViewHolder(v)
    }
}
