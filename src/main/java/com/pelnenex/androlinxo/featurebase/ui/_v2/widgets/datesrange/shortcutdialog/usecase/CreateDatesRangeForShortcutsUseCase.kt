/*
 * Widens a range to whole months. When present, the start moves to day 1 of its month and the end
 * moves to its month's last day. The display name is copied over.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase

import app.transactions3.DatesRange
import com.pelnenex.data.shared.client.PelnenexDate
import java.util.Calendar

class CreateDatesRangeForShortcutsUseCase {
    fun perform(datesRange: DatesRange): DatesRange {
        val firstDayOfMonthRange = datesRange.startDate?.let { startDate ->
            PelnenexDate(
                startDate.year,
                startDate.month,
                1
            )
        }
        val endDate = datesRange.endDate?.let { endDate ->
            val calendar =
                Calendar.getInstance()
            // Sets day 1 of the end month; Calendar months count from zero, so month is shifted
            // down by one, and a February end date in a leap year then yields lastDay 29.
            calendar[endDate.year, endDate.month - 1] = 1
            val lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            PelnenexDate(
                endDate.year,
                endDate.month,
                lastDay
            )
        }
        return DatesRange(firstDayOfMonthRange, endDate, null).apply {
            displayName = datesRange.displayName
        }
    }
}
