/*
 * Supplies the forecast list's not-allowed row, chosen for items tagged with this delegate's
 * value. It inflates the not-allowed layout. On each bind it hands the delegate's nullable
 * ForecastRowAction to the holder, which sets up an empty-state view with a discover button.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.notallowed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.IForecastItem
import actions.ForecastRowAction
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class ForecastNotAllowedAdapterDelegate(private val forecastRowAction: ForecastRowAction?) : AdapterDelegate<List<IForecastItem>>() {

    override fun isForViewType(items: List<IForecastItem>, position: Int): Boolean {

        // 16 is the tag of the not-allowed forecast item
        return items[position].tag == 16
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.forecast_list_notallowed, parent, false)

        return ForecastNotAllowedViewHolder(v)
    }

    /**
     * The item and payloads are not read, so every not-allowed row binds the same action, and
     * partial updates repeat the full bind.
     */
    override fun onBindViewHolder(items: List<IForecastItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {

        (holder as ForecastNotAllowedViewHolder).bind(forecastRowAction)
    }

}
