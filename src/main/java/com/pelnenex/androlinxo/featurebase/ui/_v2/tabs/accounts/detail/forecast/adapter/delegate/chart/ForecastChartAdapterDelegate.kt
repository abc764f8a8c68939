/*
 * Renders the chart row of the forecast list: it claims items tagged 17, inflates
 * forecast_list_chartview into a ForecastChartViewHolder and binds the cast ForecastChartItem,
 * taking no row action.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.chart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.IForecastItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastChartItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class ForecastChartAdapterDelegate : AdapterDelegate<List<IForecastItem>>() {



    /**
     * The cast assumes only ForecastChartItem instances carry tag 17; payloads are ignored, so
     * every rebind passes the item's full data to the chart again.
     */
    override fun onBindViewHolder(items: List<IForecastItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as ForecastChartViewHolder).apply {
            bind(items[position] as ForecastChartItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
    ForecastChartViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.forecast_list_chartview, parent, false))


    // 17 is the tag of the forecast chart item
    override fun isForViewType(items: List<IForecastItem>, position: Int): Boolean =
            (items[position].tag == 17)
}
