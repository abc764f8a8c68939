/*
 * Renders the bottom row of the forecast list: it claims items whose tag is 22, inflates the
 * forecast_list_bottom layout into a ForecastBottomViewHolder, and binds the matching
 * ForecastBottomListItem together with the shared row action.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.bottom

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.IForecastItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastBottomListItem
import actions.ForecastRowAction
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class ForecastBottomAdapterDelegate(val forecastRowAction: ForecastRowAction?) : AdapterDelegate<List<IForecastItem>>(){
    
    /**
     * The cast of items[position] relies on isForViewType having matched tag 22, so any other
     * class carrying that tag would fail here with a ClassCastException.
     */
    override fun onBindViewHolder(items: List<IForecastItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as ForecastBottomViewHolder).apply {
            bind(items[position] as ForecastBottomListItem, forecastRowAction)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            ForecastBottomViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.forecast_list_bottom, parent, false))


    // 22 is the tag of the forecast bottom item
    override fun isForViewType(items: List<IForecastItem>, position: Int): Boolean =
            (items[position].tag == 22)
}
