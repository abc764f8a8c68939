/*
 * Stateless date helpers over PelnenexDate, whose months are 1-based. They cover pattern
 * formatting with a fallback, whole-day differences, month bounds, today and relative day labels.
 * formatRelative builds on formatDate and falls back to it for any date more than two days from
 * today. The Calendar-based methods convert months to 0-based before setting fields.
 */
package app.dialog

import android.content.Context
import logging.AppLogger
import app.util.Strings
import com.pelnenex.androlinxo.components.R
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.PelnenexDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateFormatter {

    /**
     * A null date gives null and a null pattern uses the default. An invalid pattern makes
     * SimpleDateFormat throw IllegalArgumentException, which is logged before the date is
     * formatted again with the default pattern, so a bad caller pattern never aborts formatting.
     */
    fun formatDate(date: PelnenexDate?, dateFormat: String?): String? {
        date ?: return null
        val formatString = dateFormat ?: "EEE d MMMM yyyy"
        return try {
            val dateFormat = SimpleDateFormat(formatString, Locale.getDefault())
            dateFormat.format(DateUtils.getDate(date))
        } catch (e: IllegalArgumentException) {
            AppLogger.log(e, "ISE")
            SimpleDateFormat("EEE d MMMM yyyy", Locale.getDefault()).format(DateUtils.getDate(date))
        }
    }

    /**
     * Returns -1 when either date is null, otherwise the absolute count of whole days, so argument
     * order does not matter; e.g. day 28 of a 31-day month to day 3 of the next month gives 6.
     */
    fun daysBetween(start: PelnenexDate?, end: PelnenexDate?): Long {
        if (start == null || end == null) return -1
        // GMT has no daylight saving shifts, so every day is exactly 24 hours and the truncating
        // conversion below cannot drop a day. The time fields start at the current time, so they
        // are zeroed once here; the later set(year, month, day) calls leave them at zero.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT")) //$NON-NLS-1$
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // PelnenexDate months are 1-based and Calendar months are 0-based.
        calendar.set(start.year, start.month - 1, start.day)
        val t1 = calendar.timeInMillis
        calendar.set(end.year, end.month - 1, end.day)
        val t2 = calendar.timeInMillis
        val diff = Math.abs(t2 - t1)
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
    }

    fun today(): PelnenexDate {
        return DateUtils.getPelnenexDate(Date())
    }

    /**
     * Day 1 is always valid, so the calendar cannot roll into another month before
     * getActualMaximum reads that month's length; e.g. month 2 of a leap year yields day 29.
     */
    fun lastDayOfMonth(date: PelnenexDate): PelnenexDate {
        val cal = Calendar.getInstance()
        cal.set(date.year, date.month - 1, 1)
        val result = PelnenexDate(
            date.year,
            date.month,
            cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        )

        return result
    }

    fun isSameYear(date1: PelnenexDate, date2: PelnenexDate): Boolean {
        return date1.year == date2.year
    }

    fun firstDayOfMonth(date: PelnenexDate): PelnenexDate {
        return PelnenexDate(date.year, date.month, 1)
    }

    /**
     * Returns null when the date or the pattern is null. Dates within two days of today map to
     * localized words, which are null when ctx is null; other dates go through formatDate and get
     * the prefix, if one is given.
     */
    fun formatRelative(ctx: Context?, date: PelnenexDate?, dateFormat: String? = "EEE d MMMM yyyy", prefix: String? = null): String? {
        if (date == null) return null
        if (dateFormat == null) return null
        val today = PelnenexDate.today()
        val displayDate: String? = if (date == today)
            ctx?.getString(R.string.today)
        else if (date == DateUtils.addDays(today, 1))
            ctx?.getString(R.string.tomorrow)
        else if (date == DateUtils.addDays(today, 2))
            ctx?.getString(R.string.day_after_tomorrow)
        else if (date == DateUtils.addDays(today, -1))
            ctx?.getString(R.string.yesterday)
        else if (date == DateUtils.addDays(today, -2))
            ctx?.getString(R.string.day_before_yesterday)
        else {
            // The prefix only applies to a formatted date, not to relative day names
            val formattedDate = formatDate(date, dateFormat)
            if (prefix != null) Strings.concatStrings(prefix, formattedDate.toString()) else formattedDate
        }
        return displayDate
    }

}
