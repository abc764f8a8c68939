/*
 * Builds labelled DatesRange values for last month, this month and a span reaching a given number
 * of months back, with each label read through CommonUtils.getStringRes.
 */
package app.daterange

import app.dialog.DateFormatter
import app.transactions3.DatesRange
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.PelnenexDate
import java.util.Calendar
import app.text.CommonUtils

object DateRanges {

    @JvmStatic
    fun lastMonth(): DatesRange {
            // Month one back from today. PelnenexDate months here count from 1, which is why
            // Calendar.set below gets date.month - 1.
            val date = DateUtils.addMonths(-1)!!
            // The end day comes from Calendar: for a February date in a non-leap year, set(year,
            // 1, 1) followed by getActualMaximum gives 28, so the range ends on the 28th.
            val start = PelnenexDate(date.year, date.month, 1)
            val end = Calendar.getInstance().also {
                it.set(date.year, date.month - 1, 1)
            }.getActualMaximum(Calendar.DAY_OF_MONTH).run { PelnenexDate(date.year, date.month, this) }

            return DatesRange(start, end, CommonUtils.getStringRes(R.string.date_range_last_month))
    }

    @JvmStatic
    fun thisMonth(): DatesRange = DatesRange(
            DateFormatter.firstDayOfMonth(DateFormatter.today()),
            DateFormatter.lastDayOfMonth(DateFormatter.today()),
            CommonUtils.getStringRes(R.string.date_range_this_month),
        )

    @JvmStatic
    fun monthsBackRange(
        from: PelnenexDate?,
        includeCurrentMonth: Boolean,
        backMonth: Int,
        labelRes: Int,
    ): DatesRange {
        // Example: backMonth 2 with today in May starts on March 1, raised to from when from is
        // later; the end is the last day of May, or of April when includeCurrentMonth is false.
        val cal = DateUtils.addMonths(DateFormatter.today(), -backMonth)
        var firstDay = DateFormatter.firstDayOfMonth(cal)
        if (from != null) {
            firstDay = maxOf(firstDay, from)
        }
        val endMonth = if (includeCurrentMonth) {
            DateFormatter.today()
        } else {
            DateUtils.addMonths(DateFormatter.today(), -1)
        }
        return DatesRange(firstDay, DateFormatter.lastDayOfMonth(endMonth), CommonUtils.getStringRes(labelRes))
    }
}
