/*
 * Turns a date into a short relative label that starts with a space. Today gives dateAtString plus
 * the hour, yesterday gives yesterdayString alone, and any other day gives dateOnString plus
 * day/month. A null date yields an empty string.
 */
package app.connection

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateFormatter {
    fun formatDate(
        yesterdayString: String,
        dateAtString: String,
        date: Date?,
        dateOnString: String
    ): String {
        if (date == null) return ""
        val ret = StringBuilder(" ")
        val locale = Locale.FRENCH
        val now = Calendar.getInstance(locale)
        val cal = Calendar.getInstance(locale)
        cal.time = date
        if (now[Calendar.YEAR] == cal[Calendar.YEAR]
            && now[Calendar.MONTH] == cal[Calendar.MONTH]
            && now[Calendar.DAY_OF_MONTH] == cal[Calendar.DAY_OF_MONTH]
        ) {
            val dateToDisplay = SimpleDateFormat("HH'h'mm", locale)
                .format(date)
            ret.append(dateAtString + dateToDisplay)
        } else {
            val calYesterday = Calendar.getInstance(locale)
            // Subtracting one day lets Calendar cross year boundaries, so on 1 January the check
            // matches 31 December of the previous year.
            calYesterday.add(Calendar.DAY_OF_YEAR, -1)
            val compare = Calendar.getInstance(locale)
            compare.time = date
            if (calYesterday[Calendar.YEAR] == compare[Calendar.YEAR]
                && calYesterday[Calendar.DAY_OF_YEAR] == compare[Calendar.DAY_OF_YEAR]
            ) ret.append(yesterdayString) else {
                // Past dates and later dates both land here, shown without the year, for example
                // "05/03" for 5 March.
                val dateToDisplay =
                    SimpleDateFormat("dd/MM", locale)
                        .format(date)
                ret.append(dateOnString + dateToDisplay)
            }
        }
        return ret.toString()
    }
}
