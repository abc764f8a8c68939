/*
 * Shows or hides the loading row's single label based on the bound ForecastLoadingItem.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.loading

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleLabelBinding
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastLoadingItem

class ForecastLoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = SingleLabelBinding.bind(itemView)

    fun bind(item: ForecastLoadingItem) {

        // Hiding the label first resets a recycled view. The label becomes visible only when
        // findRecurringTransactionOptions equals true, so any other value leaves it hidden.
        binding.label.visibility = View.GONE
        if (item.findRecurringTransactionOptions == true) {
            binding.label.visibility = View.VISIBLE
        }

    }

}
