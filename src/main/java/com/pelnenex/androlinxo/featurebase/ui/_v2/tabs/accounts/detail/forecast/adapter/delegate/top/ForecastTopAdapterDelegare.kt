/*
 * Plugs the forecast summary row into a delegate-based adapter. isForViewType claims items tagged
 * 21, onCreateViewHolder inflates forecast_list_top without attaching it, and onBindViewHolder
 * passes the ForecastTopListItem to ForecastTopViewHolder.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.top

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.IForecastItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastTopListItem

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class ForecastTopAdapterDelegare : AdapterDelegate<List<IForecastItem>>() {

    // top forecast items carry the tag 21
    public override fun isForViewType(items: List<IForecastItem>, position: Int) =
            items[position].tag == 21

    public override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.forecast_list_top, parent, false)
        return ForecastTopViewHolder(view)
    }

    /**
     * Any payloads are ignored, so each bind redraws everything. The casts throw if an item tagged
     * 21 is not a ForecastTopListItem.
     */
    public override fun onBindViewHolder(
        items: List<IForecastItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        (holder as ForecastTopViewHolder)
                .bind((items[position] as ForecastTopListItem))
    }
}
