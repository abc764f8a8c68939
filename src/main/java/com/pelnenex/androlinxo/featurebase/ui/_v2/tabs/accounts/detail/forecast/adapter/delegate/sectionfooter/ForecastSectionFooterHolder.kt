/*
 * Shows a forecast section footer's balance in a single label. A present balance is converted to a
 * Double and formatted with income colouring, while a missing one falls back to the no_amount
 * string resource.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.sectionfooter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastSectionFooterItem

import app.binding.SingleLabelBinding
import app.dialog.AmountContext
import app.dialog.AmountStyle
import app.dialog.FinancialValue
import app.text.CommonUtils

class ForecastSectionFooterHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    private val binding = SingleLabelBinding.bind(itemView)

    fun bind(item: ForecastSectionFooterItem) {
        // Both branches set the text, so a recycled holder never keeps the previous row's amount.
        // The run block executes only when balance is null.
        item.balance?.let {
            val financialValue = FinancialValue(it.toDouble(), AmountContext.Forecast)
            binding.label.text = financialValue.formatWithColorFormatting(AmountStyle.ColoredIncome)
        } ?: run {
            binding.label.text = CommonUtils.getStringRes(R.string.no_amount)
        }
    }
}
