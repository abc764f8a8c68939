/*
 * Formats dates as French-locale strings and returns an empty string for a null date.
 * formatRelativeDate replaces today's and yesterday's dates with localized words read through the
 * app context. It appends the time only for two specific patterns and otherwise falls back to
 * formatDate with the caller's pattern.
 */
package app.braze

import android.text.TextUtils
import com.pelnenex.androlinxo.featurebase.AppContext
import app.util.Strings
import com.pelnenex.androlinxo.featurebase.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal object DateFormatter {

    fun formatDate(date: Date?, format: String): String {
        var formattedDate = ""
        if (date != null) {
            val dateFormat = SimpleDateFormat(format, Locale.FRENCH)
            formattedDate = dateFormat.format(date)
        }
        return formattedDate
    }

    fun formatRelativeDate(date: Date?, format: String): String {
        var formattedDate = ""
        if (date != null) {
            val todayCalendar = Calendar.getInstance(Locale.FRENCH)
            val dateCalendar = Calendar.getInstance(Locale.FRENCH)
            dateCalendar.setTime(date)
            val yesterdayCalendar = Calendar.getInstance(Locale.FRENCH)
            yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1)
            // Both year and day of year must match, so the same day in another year is not today.
            // Yesterday comes from adding -1 day, which crosses year ends: on 1 January it is 31
            // December of the previous year.
            if (todayCalendar[Calendar.YEAR] == dateCalendar[Calendar.YEAR] &&
                todayCalendar[Calendar.DAY_OF_YEAR] == dateCalendar[Calendar.DAY_OF_YEAR]
            ) {
                formattedDate =
                    AppContext.getContext().getString(R.string.today)
            } else if (yesterdayCalendar[Calendar.YEAR] == dateCalendar[Calendar.YEAR] &&
                yesterdayCalendar[Calendar.DAY_OF_YEAR] == dateCalendar[Calendar.DAY_OF_YEAR]
            ) {
                formattedDate =
                    AppContext.getContext().getString(R.string.yesterday)
            }
            // An empty result means the date was neither today nor yesterday, so the full pattern
            // is used.
            formattedDate = if (TextUtils.isEmpty(formattedDate)) {
                formatDate(date, format)
            } else if ("EEE d MMMM yyyy HH:mm" == format || "dd/MM/yyyy HH:mm" == format) {
                Strings.concatThree(
                    formattedDate,
                    " ",
                    formatDate(date, "HH:mm")
                )
            } else {
                formattedDate
            }
        }
        return formattedDate
    }
}
