package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.transaction

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.IForecastItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastTransactionItem

import actions.ForecastRowAction

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * A RecyclerView.Adapter [AdapterDelegate] that displays a [com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence]
 * that is linked to an [com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction].
 *
 * Clicking on the row selects the upcoming transaction, while the delete button deletes it.
 *
 * @param forecastRowAction The actions that can be taken on forecast rows.
 */
class ForecastTransactionAdapterDelegate(val forecastRowAction: ForecastRowAction?) :
    AdapterDelegate<List<IForecastItem>>() {

        /**
         * Only items tagged 15 are routed here. onBindViewHolder casts them to
         * ForecastTransactionItem, so any other item class using tag 15 would fail with a
         * ClassCastException.
         */
        override fun isForViewType(items: List<IForecastItem>, position: Int): Boolean {
            // ordinal of the forecast transaction view type
            return items[position].tag == 15
        }

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself. Passing parent
            // still gives the row its layout params.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.forecast_list_row, parent, false)

            return ForecastTransactionViewHolder(view)
        }

        override fun onBindViewHolder(
            items: List<IForecastItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: MutableList<Any>
        ) {

            // This unchecked cast relies on isForViewType having accepted only tag 15.
            val item = items[position] as ForecastTransactionItem


            (holder as ForecastTransactionViewHolder).bind(
                item = item,
                position = position,
                forecastRowAction = forecastRowAction
            )
        }
    }
