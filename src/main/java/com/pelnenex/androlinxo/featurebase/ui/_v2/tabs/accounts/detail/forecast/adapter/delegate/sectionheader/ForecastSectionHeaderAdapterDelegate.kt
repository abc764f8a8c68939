/*
 * Selects, creates and binds the forecast list's section header rows within a delegate-based
 * adapter. Items tagged 19 get the header layout, and binding passes the cast
 * ForecastSectionHeaderItem to ForecastSectionHeaderViewHolder, which fills the title from the
 * item's date.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.sectionheader

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.IForecastItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastSectionHeaderItem

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class ForecastSectionHeaderAdapterDelegate : AdapterDelegate<List<IForecastItem>>() {

    // section header items carry the tag 19
    public override fun isForViewType(items: List<IForecastItem>, position: Int) =
            items[position].tag == 19

    public override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.forecast_list_section_header, parent, false)
        return ForecastSectionHeaderViewHolder(view)
    }

    public override fun onBindViewHolder(
        items: List<IForecastItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // Both casts assume the tag check matched the item and holder types; a mismatch fails with
        // ClassCastException. Payloads are unused, so a partial update also rebinds the full row.
        val item = (items[position] as ForecastSectionHeaderItem)
        (holder as ForecastSectionHeaderViewHolder).bind(item)
    }
}
