/*
 * Holds the bottom forecast row: two LargeButtons and a no-result TextView found once when the
 * holder is created and kept in a DoubleButtonBinding. bind shows or hides each view from the
 * item's flags and wires the clicks to the optional ForecastRowAction, so one layout covers every
 * mix of add, find and empty states.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.bottom

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.DoubleButtonBinding
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastBottomListItem
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton
import actions.ForecastRowAction
import androidx.viewbinding.ViewBindings
import views.setClickAction

class ForecastBottomViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val binding: DoubleButtonBinding

    /**
     * Each lookup fails fast with the resource name of the missing ID, so a layout that lacks one
     * of these views crashes on creation instead of binding nulls later.
     */
    init {
        val addButton = ViewBindings.findChildViewById<LargeButton>(itemView, R.id.b_add_transaction)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.b_add_transaction))
        val findButton = ViewBindings.findChildViewById<LargeButton>(itemView, R.id.b_find_transactions)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.b_find_transactions))
        val noResultText = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_no_result)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.tv_no_result))
        // the root view of the layout must be a LinearLayout
        itemView as LinearLayout
        binding = DoubleButtonBinding(addButton, findButton, noResultText)
    }

    fun bind(item: ForecastBottomListItem, forecastRowAction: ForecastRowAction?) {
        with(binding) {
            button1.visibility = if (item.showAddButton) View.VISIBLE else View.GONE
            text.visibility = if (item.showNoTransaction) View.VISIBLE else View.GONE
            button2.visibility = if (item.showFindButton) View.VISIBLE else View.GONE

            // Click handlers are set again on every bind; with a null action the taps do nothing,
            // while the buttons still show if the flags allow.
            button2.setClickAction { forecastRowAction?.findRecurringTransaction() }
            button1.setClickAction { forecastRowAction?.launchAddUpcomingTransactionActivity() }
        }
    }
}
