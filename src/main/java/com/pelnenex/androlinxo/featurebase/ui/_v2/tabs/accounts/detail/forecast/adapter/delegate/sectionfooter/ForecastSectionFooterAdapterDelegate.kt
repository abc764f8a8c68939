/*
 * Lets a delegate-based RecyclerView adapter show forecast section footer rows. The adapter calls
 * isForViewType for a position; when this delegate claims it, onCreateViewHolder inflates the
 * footer layout, and onBindViewHolder hands the item at that position to
 * ForecastSectionFooterHolder.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.sectionfooter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.IForecastItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastSectionFooterItem

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class ForecastSectionFooterAdapterDelegate : AdapterDelegate<List<IForecastItem>>() {

    // section footer items carry the tag 20
    public override fun isForViewType(items: List<IForecastItem>, position: Int) =
            items[position].tag == 20

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; parent is still passed
     * so the layout params resolve against it.
     */
    public override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.forecast_list_section_footer, parent, false)
        return ForecastSectionFooterHolder(view)
    }

    /**
     * Payloads are ignored, so every bind redraws the whole row. Both casts rely on items tagged
     * 20 being ForecastSectionFooterItem and throw ClassCastException otherwise.
     */
    public override fun onBindViewHolder(
        items: List<IForecastItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        (holder as ForecastSectionFooterHolder)
                .bind((items[position] as ForecastSectionFooterItem))
    }
}
