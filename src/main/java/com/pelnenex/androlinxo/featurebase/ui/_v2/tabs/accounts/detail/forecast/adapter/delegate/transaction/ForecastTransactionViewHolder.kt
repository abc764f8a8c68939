/*
 * Fills one forecast row from a ForecastTransactionItem through ListItemBinding, setting the
 * period text, the recurrence icon, the category, the label and the coloured amount. It also wires
 * the delete button and the row itself to the optional ForecastRowAction. Both click handlers pass
 * the item and the adapter position captured when the row was bound. When the action is null,
 * clicks do nothing.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.transaction

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.ForecastDisplayType
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastTransactionItem
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.upcoming.IntervalUnit

import app.dialog.AmountContext
import app.dialog.AmountStyle
import app.dialog.FinancialValue
import app.account.label.categoryColor
import app.account.label.iconResId
import app.binding.ListItemBinding
import views.setClickAction

import compat.ColorResolver

import actions.ForecastRowAction

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A recycled holder is bound again for other items, so each bind sets visibility and text on every
 * branch so that nothing is left over from the previous item.
 */
class ForecastTransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = ListItemBinding.bind(itemView)

    fun bind(
        item: ForecastTransactionItem,
        position: Int,
        forecastRowAction: ForecastRowAction?
    ) {
        // Both values may be null when the item has no occurrence; a null date then falls back to
        // an empty date string below.
        val upcomingTransaction = item.occurence?.upcomingTransaction
        val date = DateUtils.getDate(item.occurence?.expectedDate)

        binding.periodeTextView.apply {
            // The period line is hidden in the Daily display and when no upcoming transaction is
            // linked.
            if (item.forecastDisplayType == ForecastDisplayType.Daily || upcomingTransaction == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE

                // An occurrence counts as an exception when it is in the transaction's
                // modifiedOccurrences list, and " (*)" is then appended to the period text.
                val isOccurenceException =
                    (upcomingTransaction.modifiedOccurrences.isNotEmpty() == true
                            && upcomingTransaction.modifiedOccurrences.contains(item.occurence) == true)
                // A one-off transaction shows only its date, as day, full French month name and
                // year, after "le ".
                if (upcomingTransaction.temporalExpression?.intervalUnit == IntervalUnit.once) {
                    val dateStr =
                        date?.let { SimpleDateFormat("d MMMM yyyy", Locale.FRENCH).format(it) }
                            ?: ""
                    text = "le ${dateStr}" + if (isOccurenceException) " (*)" else ""
                } else {
                    // A recurring transaction shows day and month without the year, then " et "
                    // and the localized recurrence description, which is empty when there is no
                    // temporal expression.
                    val dateStr =
                        date?.let { SimpleDateFormat("d MMMM", Locale.FRENCH).format(it) } ?: ""
                    val occurrenceDescription =
                        upcomingTransaction.temporalExpression?.localizedDescription ?: ""
                    text = "le $dateStr et $occurrenceDescription" + if (isOccurenceException) " (*)" else ""
                }
            }
        }

        binding.recurentImageView.apply {
            // Because null never equals once, the icon also shows when the upcoming transaction or
            // its temporal expression is null.
            if (upcomingTransaction?.temporalExpression?.intervalUnit == IntervalUnit.once) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        }

        // With a category, the row shows its name, colour and icon; without one, the name is
        // cleared and the category view hidden.
        item.category?.let {
            binding.categoryTextView.text = it.name
            binding.categoryView.apply {
                visibility = View.VISIBLE
                color = it.categoryColor()
                image =
                    ColorResolver.getDrawable(
                        binding.root.context,
                        it.iconResId(binding.root.context)
                    )
            }
        } ?: run {
            binding.categoryTextView.text = ""
            binding.categoryView.visibility = View.GONE
        }

        binding.labelTextView.text = item.occurence?.label ?: ""
        // Uses the Forecast amount context with the ColoredIncome style, and is empty when there
        // is no occurrence.
        binding.amountTextView.text =
            item.occurence
                ?.let {
                    FinancialValue(
                        it.amount,
                        context = AmountContext.Forecast
                    ).formatWithColorFormatting(AmountStyle.ColoredIncome)
                }
                ?: ""

        binding.swipeButtonDelete.apply {
            // The view tag holds the position from bind time, the same value the click handler
            // forwards.
            tag = position
            setClickAction { view ->
                onDeleteUpcomingTransaction(
                    forecastRowAction = forecastRowAction,
                    item = item,
                    position = position,
                    view = view
                )
            }
        }

        binding.rowConstraintLayout.apply {
            tag = position
            // A tap on the whole row selects the upcoming transaction rather than deleting it.
            setClickAction { view ->
                onSelectUpcomingTransaction(
                    forecastRowAction = forecastRowAction,
                    item = item,
                    position = position,
                    view = view
                )
            }
        }
    }

    /**
     * The handlers keep no state and receive the action as an argument, so the holder holds no
     * reference to it.
     */
    companion object {
        @JvmStatic
        private fun onSelectUpcomingTransaction(
            forecastRowAction: ForecastRowAction?,
            item: ForecastTransactionItem,
            position: Int,
            view: View
        ) {
            forecastRowAction?.selectedUpcomingTransaction(
                item = item,
                position = position
            )
        }

        @JvmStatic
        private fun onDeleteUpcomingTransaction(
            forecastRowAction: ForecastRowAction?,
            item: ForecastTransactionItem,
            position: Int,
            view: View
        ) {
            forecastRowAction?.deleteUpcomingTransaction(
                item = item,
                position = position
            )
        }
    }
}
