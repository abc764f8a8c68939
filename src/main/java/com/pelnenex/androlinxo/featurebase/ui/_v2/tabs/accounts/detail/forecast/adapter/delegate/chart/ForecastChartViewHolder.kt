/*
 * Holds the forecast chart row, finding its ForecastChartView once at creation and passing item
 * data to it on each bind.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.chart

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ForecastChartBinding
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastChartItem
import com.pelnenex.androlinxo.featurebase.ui.upcoming.list.ForecastChartView
import androidx.viewbinding.ViewBindings

class ForecastChartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    private val binding: ForecastChartBinding

    init {
        val chartView = ViewBindings.findChildViewById<ForecastChartView>(itemView, R.id.forecastChartView)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.forecastChartView))
        // the root view of the layout must be a FrameLayout
        itemView as FrameLayout
        binding = ForecastChartBinding(chartView)
    }

    /**
     * Null fields are skipped rather than cleared, so the view is never told to drop a forecast or
     * threshold set by an earlier bind of this recycled holder; the threshold is converted for the
     * view, e.g. a value of 250 arrives as 250.0f.
     */
    fun bind(item: ForecastChartItem) {
        item.bankAccountForecast?.let {
            binding.forecastChartView.setForecast(it)
        }
        item.lowBalanceThreshold?.let {
            binding.forecastChartView.setLowBalanceThreshold(it.toFloat())
        }
    }
}
