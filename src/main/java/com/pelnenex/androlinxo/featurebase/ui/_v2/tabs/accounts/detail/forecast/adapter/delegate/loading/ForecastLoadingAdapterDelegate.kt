/*
 * Supplies the forecast list's loading row for items whose tag matches this delegate's value. Once
 * isForViewType selects it, onCreateViewHolder inflates the loading layout. onBindViewHolder then
 * passes the row's ForecastLoadingItem to the holder, which decides whether the label is shown.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.loading

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.IForecastItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastLoadingItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class ForecastLoadingAdapterDelegate : AdapterDelegate<List<IForecastItem>>() {

    override fun isForViewType(items: List<IForecastItem>, position: Int): Boolean {
        // 18 is the tag of the loading forecast item
        return items[position].tag == 18
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.forecast_list_loading_item, parent, false)
        return ForecastLoadingViewHolder(v)
    }

    override fun onBindViewHolder(items: List<IForecastItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The cast requires every item with this tag to be a ForecastLoadingItem; any other
        // IForecastItem with the same tag throws ClassCastException here.
        val loadingItem = items[position] as ForecastLoadingItem
        (holder as ForecastLoadingViewHolder).bind(loadingItem)
    }

}
