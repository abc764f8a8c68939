/*
 * Holds the empty row's two large buttons and sends their taps to a nullable ForecastRowAction.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.empty

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.DualLargeButtonBinding
import actions.ForecastRowAction
import views.setClickAction

class ForecastEmptyiewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = DualLargeButtonBinding.bind(itemView)

    /**
     * Both click actions are set again on each bind, so a recycled holder takes on the action
     * passed in most recently.
     */
    fun bind(forecastRowAction: ForecastRowAction?) {
        binding.bFindTransactions.setClickAction { forecastRowAction?.findRecurringTransaction() }
        binding.bAddTransaction.setClickAction { forecastRowAction?.launchAddUpcomingTransactionActivity() }
    }
}
