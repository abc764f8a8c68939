package schedule

import android.content.Context
import java.text.DateFormatSymbols

/**
 * Weekday names as the upcoming screen spells a weekly recurrence: 1 (Monday) to 7 (Sunday), as a
 * recurrence stores its days, and 0 for Sunday, as Date.getDay() gives it.
 */
object DayNames {

    @JvmStatic
    fun getDayName(context: Context, day: Int): String =
        DateFormatSymbols.getInstance(context.resources.configuration.locales[0]).weekdays[day % 7 + 1]
}
