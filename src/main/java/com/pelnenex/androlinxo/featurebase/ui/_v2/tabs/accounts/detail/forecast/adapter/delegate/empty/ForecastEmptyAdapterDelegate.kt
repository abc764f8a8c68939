/*
 * Supplies the forecast list's row for items tagged as empty, as one delegate in an
 * AdapterDelegates adapter over a list of IForecastItem. The delegates manager calls isForViewType
 * to choose this delegate, onCreateViewHolder to inflate the row, and onBindViewHolder to connect
 * its buttons to the shared ForecastRowAction.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.empty

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.IForecastItem
import actions.ForecastRowAction
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * forecastRowAction may be null; the holder calls it through a safe call, so the buttons then do
 * nothing when tapped.
 */
class ForecastEmptyAdapterDelegate(private val forecastRowAction: ForecastRowAction?) : AdapterDelegate<List<IForecastItem>>() {

    override fun isForViewType(items: List<IForecastItem>, position: Int): Boolean {
        // 24 is the tag of the empty forecast item
        return items[position].tag == 24
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.forecast_list_empty_view, parent, false)

        return ForecastEmptyiewHolder(v)
    }

    /**
     * The item at position is not read, so every empty row binds the same action.
     */
    override fun onBindViewHolder(items: List<IForecastItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as ForecastEmptyiewHolder).bind(forecastRowAction)
    }

}
