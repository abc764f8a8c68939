/*
 * Applies a date chosen with year, month and day pickers, then closes the picker. Only mode 0 uses
 * the date. It builds the date from the three picker values and sets it on the
 * UpcomingDialogListener's activity as the end or start date. Then it refreshes that activity's
 * text. Every mode dismisses the target.
 */
package app.ui

import android.view.View
import com.pelnenex.data.shared.client.PelnenexDate
import app.upcoming.ui.UpcomingDialogListener

class DatePickerClickListener(
    val target: AccountCardAction,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val listener = target.listener
                if (listener != null) {
                    val date = PelnenexDate(
                        target.pickers.year.value,
                        target.pickers.month.value,
                        target.pickers.day.value
                    )
                    // The cast throws if the listener is of any other type.
                    val delegate = listener as UpcomingDialogListener
                    val activity = delegate.activity
                    when (delegate.mode) {
                        0 -> {
                            activity.temporalExpression?.setEndDate(date)
                            activity.updateRecurrenceText()
                        }
                        else -> {
                            activity.temporalExpression?.setStartDate(date)
                            activity.updateMatchingWindow()
                            val endDate = activity.temporalExpression?.getEndDate()
                            // Keeps the range ordered: with the end on the 5th and a new start on
                            // the 10th, the end moves to the 10th.
                            if (endDate != null && endDate < date) {
                                activity.temporalExpression?.setEndDate(date)
                            }
                            activity.updateRecurrenceText()
                        }
                    }
                }
                target.dismiss()
            }
            1 -> {
                target.listener
                target.dismiss()
            }
            else -> {
                target.listener
                target.dismiss()
            }
        }
    }
}
