/*
 * Fills the forecast summary row from a ForecastTopListItem. It writes a date text built from the
 * item's minimum date, then compares the minimum balance with the low balance threshold to choose
 * the stripe drawable and the amount colour. A missing balance or threshold counts as 0.0.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.top

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastTopListItem

import app.binding.ForecastBinding
import app.dialog.AmountContext
import app.dialog.FinancialValue
import app.text.CommonUtils
import app.braze.UpcomingTransactionUtils

class ForecastTopViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    private val binding = ForecastBinding.bind(itemView)

    fun bind(item: ForecastTopListItem) {
        val context = binding.root.context

        val forecastDate = item.minimumDate
        val primarySystem = R.color.primarySystem
        // The same primarySystem colour resource is passed for both colour arguments.
        val forecastText = UpcomingTransactionUtils.buildForecastText(context, forecastDate, primarySystem, primarySystem)
        val upcomingTransactionView = binding.dataPoint

        // The defaults feed the comparison below. If both values are null, 0.0 <= 0.0 picks the
        // negative stripe, and a null balance with a positive threshold picks it too.
        val minimumBalance = item.minimumBalance ?: 0.0
        val lowBalanceAlertValue = item.lowBalanceThreshold ?: 0.0

        upcomingTransactionView.stateTextView.text = forecastText

        val forecastColor: Int
        val forecastResId: Int
        // if amount is not higher than low balance set by the user, we show a negative forecast box, else a safe one
        if (minimumBalance <= lowBalanceAlertValue) {
            forecastResId = R.drawable.bg_forecast_datapoint_stripe_negative
            forecastColor = CommonUtils.getColorCompat(R.color.primaryNegative)
        } else {
            forecastResId = R.drawable.bg_forecast_datapoint_stripe_positive
            forecastColor = CommonUtils.getColorCompat(R.color.primaryPositive)
        }
        // FinancialValue supplies only the text here. The colour comes from the threshold check
        // above and is applied separately.
        val formattedAmount = FinancialValue(minimumBalance, AmountContext.Forecast)
                .toString()
        val amountView = upcomingTransactionView.amountTextView
        amountView.text = formattedAmount
        amountView.setTextColor(forecastColor)
        upcomingTransactionView.stripeView.setBackgroundResource(forecastResId)
    }
}
