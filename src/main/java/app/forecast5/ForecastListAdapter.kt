/*
 * Shows a forecast as a list of tagged rows, using each item's tag directly as the RecyclerView
 * view type. The caller fills the public items list, and binding reads the item and its holder by
 * index. Row taps and delete taps are passed to the ForecastPresenter along with the bound item.
 * getDate and dateAt map a position to a date by stepping from the top, total and bottom rows to a
 * neighbouring row. The sticky-header callbacks at the end do nothing.
 */
package app.forecast5

import com.pelnenex.data.shared.client.StringUtils
import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.account.label.categoryColor
import app.account.label.iconResId
import app.adapter.AdapterDataProvider
import basemodels.Tagged
import app.braze.UpcomingTransactionUtils
import compat.ColorResolver
import app.dialog.AmountContext
import app.dialog.AmountStyle
import app.dialog.DateFormatter
import app.dialog.FinancialValue
import app.forecast6.AmountItem
import app.forecast6.DateItem
import app.forecast6.FlagsItem
import app.forecast6.ForecastItem
import app.forecast6.UpcomingOccurrenceItem
import app.text.CommonUtils.getColorCompat
import app.text.CommonUtils.getStringRes
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.upcoming.IntervalUnit
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

 /**
  * onCreateViewHolder knows tags 1 to 5: date header, total, forecast point, flags row and empty
  * view. It inflates an occurrence row for any other tag. onBindViewHolder handles 1 to 4, leaves
  * 5 as inflated and binds every other tag as an occurrence. An item's class and its holder's class must match its
  * tag, or the casts throw.
  */
 class ForecastListAdapter(
    activity: FragmentActivity,
    @JvmField val forecastState: ForecastPresenter
) : RecyclerView.Adapter<ViewHolder>(), AdapterDataProvider {
    /**
     * The activity, kept as a Context for date formatting, color lookup and drawable loading
     * during bind.
     */
    @JvmField val context: Context = activity
    /**
     * Null and empty both give zero rows, and getItemViewType returns -1 for them. Assigning a new
     * list does not notify the RecyclerView by itself.
     */
    @JvmField
    var items: ArrayList<Tagged>? = null

    /**
     * Returns the live list itself, so changes made through it affect what the adapter shows.
     */
    override fun getAdapterData(): ArrayList<Tagged>? {
        return items
    }

    /**
     * The date a row stands for (the sticky date header follows it): a date header's date, an
     * occurrence's display date; the top row takes the next row's, the total and bottom rows the
     * previous row's; null for any other row or position.
     */
    fun getDate(index: Int): PelnenexDate? {
        var i = index
        if (getItemViewType(i) == -1) return null
        // Example: for items [point(3), date(1), occurrence(0), total(2)], index 0 moves to 1 and
        // returns the header's date. Index 3 moves to 2 and returns the occurrence's displayDate.
        if (getItemViewType(i) == 3 && i < items!!.size) {
            i++
        } else if ((getItemViewType(i) == 2 || getItemViewType(i) == 4) && i > 0) {
            i--
        }
        // getOrNull makes a shifted index past the end return null instead of throwing, which
        // happens when a top row is last.
        return when (val item = items?.getOrNull(i)) {
            is DateItem -> item.date
            is UpcomingOccurrenceItem -> item.occurrence?.displayDate
            else -> null
        }
    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, index: Int) {
        // An index outside the list returns without binding, so the holder keeps whatever it
        // showed before.
        if (items == null || items!!.isEmpty() || items!!.size <= index) return

        val content = items!![index]
        val viewType = content.tag
        // Declared here so that the row click listener below can capture it.
        var upcomingTransaction: UpcomingTransaction? = null
        if (viewType == 1) {
            val dateItem = content as DateItem
            val dateHolder = holder as DateHeaderViewHolder

            val dateText = DateFormatter.formatRelative(context, dateItem.date)
            // When the relative formatter returns null, the previous header text stays in place.
            if (dateText != null) dateHolder.dateTextView.setText(StringUtils.capitalizeWord(dateText!!))
        } else if (items!![index].tag == 2) {
            val totalItem = content as AmountItem
            val totalHolder = holder as TotalHeaderViewHolder

            val amount = totalItem.amount

            // A total without an amount shows the no-amount string instead of a formatted value.
            if (amount == null) {
                totalHolder.totalView.setText(getStringRes(R.string.no_amount))
            } else {
                val financialValue = FinancialValue(amount, AmountContext.Forecast)
                totalHolder.totalView.setText(
                    financialValue.formatWithColorFormatting(
                        AmountStyle.ColoredIncome
                    )
                )
            }
        } else if (items!![index].tag == 3) {
            val forecastItem = content as ForecastItem
            val pointHolder = holder as ForecastPointViewHolder
            val periodText: SpannableString? =
                UpcomingTransactionUtils.buildForecastText(
                    context,
                    forecastItem.forecast.minimumDate,
                    R.color.primarySystem,
                    R.color.primarySystem
                )
            // When minimumBalance is null, none of the point's views are updated.
            if (forecastItem.forecast.minimumBalance != null) {
                val amount: Double = forecastItem.forecast.minimumBalance!!
                val currentBalance: Double = forecastItem.balance

                pointHolder.dataPointView.stateTextView.setText(periodText)

                val strip: Int
                val textColor: Int
                // The stripe is negative when the minimum does not exceed the current balance. A
                // minimum of 100 against a balance of 250, or an equal 250, is negative, while 300
                // against 250 is positive.
                if (amount <= currentBalance) {
                    strip = R.drawable.bg_forecast_datapoint_stripe_negative
                    textColor = getColorCompat(R.color.primaryNegative)
                } else {
                    strip = R.drawable.bg_forecast_datapoint_stripe_positive
                    textColor = getColorCompat(R.color.primaryPositive)
                }

                // Plain toString, without the income coloring; the color is applied separately on
                // the next line.
                pointHolder.dataPointView.amountTextView.setText(
                    FinancialValue(amount, AmountContext.Forecast).toString()
                )
                pointHolder.dataPointView.amountTextView.setTextColor(textColor)
                pointHolder.dataPointView.stripeView.setBackgroundResource(strip)
            }
        } else if (items!![index].tag == 4) {
            val flagsItem = content as FlagsItem
            val emptyStateViewHolder = holder as EmptyStateViewHolder

            // Each view follows one flag as named: addButton follows hidden, noResultView follows
            // starred and findButton follows pinned.
            emptyStateViewHolder.addButton.setVisibility(if (flagsItem.hidden) View.VISIBLE else View.GONE)
            emptyStateViewHolder.noResultView.setVisibility(if (flagsItem.starred) View.VISIBLE else View.GONE)
            if (flagsItem.pinned) {
                emptyStateViewHolder.findButton.setVisibility(View.VISIBLE)
            } else {
                emptyStateViewHolder.findButton.setVisibility(View.GONE)
            }
        } else if (viewType != 5) {
            // populate views from transaction: amount, category, balance, date, swipeDeleteButton, row
            val transactionItem = content as UpcomingOccurrenceItem
            val transactionHolder = holder as TransactionViewHolder

            val occurrence = transactionItem.occurrence

            if (occurrence != null) {
                upcomingTransaction = occurrence.upcomingTransaction
            }

            var expectedDate: Date? = DateUtils.getDate(if (occurrence == null) null else occurrence.expectedDate)

            // The subtitle shows only outside date-grouped mode and only when the occurrence has a
            // transaction. Otherwise it is hidden.
            if (!forecastState.groupByDate && upcomingTransaction != null) {
                transactionHolder.subtitle.setVisibility(View.VISIBLE)

                var autoreconciler = false
                val modifiedOccurrences = upcomingTransaction.modifiedOccurrences
                // An occurrence found in the transaction's modifiedOccurrences (by equals) gets
                // the " (*)" suffix on the subtitle.
                if (!modifiedOccurrences.isEmpty() && modifiedOccurrences.contains(occurrence)) autoreconciler =
                    true

                var interval: IntervalUnit? = null
                val temporalExpression = upcomingTransaction.temporalExpression
                if (temporalExpression != null) interval = temporalExpression.intervalUnit

                // A one-off transaction shows "le " and the full French day, month and year. A
                // recurring one shows the day and month, then " et " and the localized
                // description.
                if (interval != null && interval === IntervalUnit.once) {
                    transactionHolder.subtitle.setText(
                        ("le " + (if (expectedDate != null) SimpleDateFormat(
                            "d MMMM yyyy",
                            Locale.FRENCH
                        ).format(expectedDate) else "")) + (if (!autoreconciler) "" else " (*)")
                    )
                } else if (temporalExpression != null) {
                    val `val` = temporalExpression.localizedDescription
                    // Without a localized description, the subtitle stays visible but keeps its
                    // previous text.
                    if (`val` != null) {
                        transactionHolder.subtitle.setText(
                            ("le " + (if (expectedDate != null) SimpleDateFormat(
                                "d MMMM",
                                Locale.FRENCH
                            ).format(expectedDate) else "")) +
                                    " et " + `val` + (if (!autoreconciler) "" else " (*)")
                        )
                    }
                }
            } else {
                transactionHolder.subtitle.setVisibility(View.GONE)
            }

            // The elvis operator binds tighter than !==, so the icon shows unless there is a
            // transaction whose interval is once. A missing temporal expression therefore shows
            // the icon.
            if (upcomingTransaction == null || upcomingTransaction.temporalExpression?.intervalUnit ?: null !== IntervalUnit.once) {
                transactionHolder.icon.setVisibility(View.VISIBLE)
            } else {
                transactionHolder.icon.setVisibility(View.GONE)
            }

            // The holder fields don't match what they show: amount receives the category name,
            // balance the formatted amount and date the occurrence label. Without a category, the
            // name is cleared and the category view is hidden.
            val catInfo = transactionItem.category
            if (catInfo != null) {
                transactionHolder.amount.setText(catInfo.name)

                val categoryColor: Int = catInfo.categoryColor()
                transactionHolder.category.color = (categoryColor)
                // The icon drawable is resolved from the category's icon resource in this context,
                // and the color comes from the category.
                transactionHolder.category.image = (
                        ColorResolver.getDrawable(
                            context,
                            catInfo.iconResId(context)
                        ))
                transactionHolder.category.setVisibility(View.VISIBLE)
            } else {
                transactionHolder.amount.setText("")
                transactionHolder.category.setVisibility(View.GONE)
            }
            transactionHolder.date.setText(if (occurrence == null) "" else occurrence.label)
            // With no occurrence, the balance view shows an empty string; otherwise it shows the
            // colored forecast amount.
            val amount: CharSequence = if (occurrence == null) ""
            else FinancialValue(occurrence.amount, AmountContext.Forecast)
                .formatWithColorFormatting(AmountStyle.ColoredIncome)

            transactionHolder.balance.setText(amount)

            // A new listener is set on every bind, so a recycled holder always acts on the item it
            // currently shows.
            transactionHolder.swipeDeleteButton?.setOnClickListener(View.OnClickListener {
                    forecastState.deleteTransaction(transactionItem)
                })

            transactionHolder.row?.setOnClickListener(View.OnClickListener {
                    // Both values are passed as captured, and either may be null.
                    forecastState.openTransaction(upcomingTransaction, occurrence)
                })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == 1) {
            val rootView = LayoutInflater.from(parent.context)
                .inflate(R.layout.forecast_list_section_header, parent, false)

            val dateHeaderViewHolder =
                DateHeaderViewHolder(1, rootView)
            dateHeaderViewHolder.dateTextView = rootView.findViewById(R.id.tv_date)
            return dateHeaderViewHolder
        } else if (viewType == 2) {
            val rootView = LayoutInflater.from(parent.context)
                .inflate(R.layout.forecast_list_section_footer, parent, false)

            // The total row uses the section footer layout, and its amount text goes into
            // tv_balance.
            val totalHeaderViewHolder =
                TotalHeaderViewHolder(1, rootView)
            totalHeaderViewHolder.totalView = rootView.findViewById(R.id.tv_balance)
            return totalHeaderViewHolder
        } else if (viewType == 3) {
            val rootView = LayoutInflater.from(parent.context)
                .inflate(R.layout.forecast_list_top, parent, false)

            val forecastPointViewHolder =
                ForecastPointViewHolder(1, rootView)
            forecastPointViewHolder.dataPointView = rootView.findViewById(R.id.rl_datapoint1)
            return forecastPointViewHolder
        } else if (viewType == 4) {
            val rootView = LayoutInflater.from(parent.context)
                .inflate(R.layout.forecast_list_bottom, parent, false)

            // The bottom row's holder is built from the adapter and the view, with no field
            // assignment here.
            return EmptyStateViewHolder(this, rootView)
        } else if (viewType == 5) {
            val rootView = LayoutInflater.from(parent.context)
                .inflate(R.layout.forecast_list_empty_view, parent, false)

            // Tag 5 is only inflated; onBindViewHolder never writes to this holder.
            return ForecastEmptyViewHolder(this, rootView)
        } else {
            val rootView = LayoutInflater.from(parent.context)
                .inflate(R.layout.forecast_list_row, parent, false)

            val transactionViewHolder =
                TransactionViewHolder(1, rootView)
            // The layout ids pair with the fields as the bind step expects: categoryTextView goes
            // to amount, amountTextView to balance, and labelTextView to date.
            transactionViewHolder.swipeDeleteButton = rootView.findViewById(R.id.swipeButtonDelete)
            transactionViewHolder.row = rootView.findViewById(R.id.rowConstraintLayout)
            transactionViewHolder.subtitle = rootView.findViewById(R.id.periodeTextView)
            transactionViewHolder.category = rootView.findViewById(R.id.categoryView)
            transactionViewHolder.icon = rootView.findViewById(R.id.recurentImageView)
            transactionViewHolder.amount = rootView.findViewById(R.id.categoryTextView)
            transactionViewHolder.balance = rootView.findViewById(R.id.amountTextView)
            transactionViewHolder.date = rootView.findViewById(R.id.labelTextView)
            return transactionViewHolder
        }
    }

    override fun getItemViewType(index: Int): Int {
        // Null, empty, negative and past-end indices all give -1, which getDate and dateAt treat
        // as "no date".
        if (items == null || items!!.isEmpty() || items!!.size <= index || index < 0) return -1

        return items!![index].tag
    }

    /**
     * Shifts the index like getDate, but chooses by the shifted row's tag rather than its class.
     * Only tag 0 and tag 1 rows give a date, and an out-of-range shift gives -1 and returns null.
     */
    fun dateAt(index: Int): PelnenexDate? {
        var index = index
        if (getItemViewType(index) == -1) return null

        if (getItemViewType(index) == 3 && index < items!!.size) index++
        else if ((getItemViewType(index) == 2 && index > 0) || (getItemViewType(index) == 4 && index > 0)) index--

        if (getItemViewType(index) == 0) {
            // A tag-0 item that is not an UpcomingOccurrenceItem makes this cast throw.
            val transactionItem = items!![index] as UpcomingOccurrenceItem?
            if (transactionItem != null) {
                val occurrence = transactionItem.occurrence
                if (occurrence != null) return occurrence.displayDate
            }
        } else if (getItemViewType(index) == 1) {
            val dateItem = items!![index] as DateItem?
            if (dateItem != null) return dateItem.date
        }

        return null
    }

    /**
     * Attaching the sticky header needs no work from this adapter.
     */
    override fun headerAttached(holder: ViewHolder?) {
    }

    /**
     * Detaching the sticky header needs no work either.
     */
    override fun headerDetached() {
    }

}
