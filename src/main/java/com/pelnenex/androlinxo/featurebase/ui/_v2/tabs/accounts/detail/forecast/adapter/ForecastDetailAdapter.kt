/*
 * Backs the forecast detail list with a RecyclerView adapter that hands view-type lookup, holder
 * creation and binding to an AdapterDelegatesManager. Each delegate registered in init inspects
 * the item at a position and claims it or not. getItemViewType asks the manager which delegate
 * matches, onCreateViewHolder builds that delegate's holder, and onBindViewHolder passes the whole
 * forecastItem list plus the position so the delegate can cast and bind its own item. The optional
 * ForecastRowAction is handed to the delegates that receive it. Callers replace forecastItem and
 * must notify the adapter themselves, because assigning it does nothing else.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.IForecastItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.bottom.ForecastBottomAdapterDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.chart.ForecastChartAdapterDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.empty.ForecastEmptyAdapterDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.loading.ForecastLoadingAdapterDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.notallowed.ForecastNotAllowedAdapterDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.sectionfooter.ForecastSectionFooterAdapterDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.sectionheader.ForecastSectionHeaderAdapterDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.top.ForecastTopAdapterDelegare
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.transaction.ForecastTransactionAdapterDelegate
import actions.ForecastRowAction
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

class ForecastDetailAdapter(val forecastRowAction: ForecastRowAction?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount is zero and nothing is bound until a list is assigned; every
     * adapter call reads the current list, so swapping it without a notify call can leave shown
     * rows out of step with the data.
     */
    var forecastItem: List<IForecastItem>
    var delegatesManager: AdapterDelegatesManager<List<IForecastItem>>

    init {
        forecastItem = ArrayList()
        delegatesManager = AdapterDelegatesManager()

        // Registration order sets the view type number each delegate gets, and the manager's
        // getItemViewType walks delegates in that order, returning the first whose isForViewType
        // is true; if two claimed the same tag the earlier one would win, and if none matches the
        // manager throws.
        with(delegatesManager) {
            addDelegate(ForecastTransactionAdapterDelegate(forecastRowAction))
            addDelegate(ForecastBottomAdapterDelegate(forecastRowAction))
            addDelegate(ForecastTopAdapterDelegare())
            addDelegate(ForecastChartAdapterDelegate())
            addDelegate(ForecastEmptyAdapterDelegate(forecastRowAction))
            addDelegate(ForecastLoadingAdapterDelegate())
            addDelegate(ForecastNotAllowedAdapterDelegate(forecastRowAction))
            addDelegate(ForecastSectionHeaderAdapterDelegate())
            addDelegate(ForecastSectionFooterAdapterDelegate())
        }
    }

    override fun getItemCount() = this.forecastItem.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(this.forecastItem, position, holder)
    }

    override fun getItemViewType(position: Int): Int {
        return delegatesManager.getItemViewType(this.forecastItem, position)
    }
}
