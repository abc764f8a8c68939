/*
 * Builds a display label for a DatesRange. When both refDate and dayMonthYearPattern are given, a
 * range within one month and year becomes a single formatted start date. Any other range in that
 * case becomes two DateFormatter results joined by " - ". Without those arguments it chooses, in a
 * fixed priority order, between preset labels (past week, month, year), a whole-month name, a
 * month-to-month phrase and a day-to-day phrase. DateRangeFormatter.format only forwards to the
 * extension function for static callers.
 */
package app.account.label

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.DateUtils
import app.dialog.DateFormatter
import app.util.Strings.concatThree
import logging.AppLogger.logger
import app.text.CommonUtils.getFormattedString
import app.text.CommonUtils.getStringRes
import app.transactions3.DatesRange
import java.text.SimpleDateFormat
import java.util.Locale

fun DatesRange.formatRange(
   refDate: String?,
   dayMonthYearPattern: String?
): String? {
   var result: String? = null
   val startDate = this.startDate
   val endDate = this.endDate

   // This branch runs only when both arguments are set. Otherwise the preset and period labels
   // below are used.
   if (refDate != null && dayMonthYearPattern != null) {
      if (startDate != null && endDate != null) {
         // When both dates share a month and year, only the start date is formatted and the end
         // day is dropped, so a range from the 3rd to the 20th of April shows just the 3rd.
         val sameMonth = startDate.month == endDate.month
         val sameYear = startDate.year == endDate.year
         if (sameMonth && sameYear) {
            // An invalid pattern makes SimpleDateFormat throw IllegalArgumentException; the catch
            // logs it and formats again with the fixed pattern "EEE d MMMM yyyy".
            val date = try {
               SimpleDateFormat(dayMonthYearPattern ?: "EEE d MMMM yyyy", Locale.getDefault()).format(DateUtils.getDate(startDate))
            } catch (iae: IllegalArgumentException) {
               logger.error(iae, "ISE")
               SimpleDateFormat("EEE d MMMM yyyy", Locale.getDefault()).format(DateUtils.getDate(startDate))
            }

            result = date.capitalize()
         } else {
            // refDate is passed as formatDate's second argument, which elsewhere in this function
            // is a pattern; if either side formats to null, result stays null.
            val startFormatted = DateFormatter.formatDate(startDate, refDate)
            if (startFormatted != null) {
               val endFormatted = DateFormatter.formatDate(endDate, refDate)
               if (endFormatted != null) {
                  result = concatThree(startFormatted.capitalize(), " - ", endFormatted.capitalize())
               }
            }
         }
      }
   } else {
      // today may be null; the past-year check tests for that before reading its fields.
      val today = DateFormatter.today()

      when {
         // Only a start date
         startDate != null && endDate == null -> {
            val startDateFormatted = when {
               // A start in the current year omits the year ("d MMMM"), while an end-only label
               // always includes it.
               DateFormatter.isSameYear(today, startDate) ->
                  DateFormatter.formatDate(startDate, "d MMMM")
               else                                       ->
                  DateFormatter.formatDate(startDate, "d MMMM yyyy")
            }

            result = getFormattedString(R.string.period_from_date, startDateFormatted)
         }
         // Only an end date
         startDate == null && endDate != null     -> {
            val endDateFormatted = DateFormatter.formatDate(endDate, "d MMMM yyyy")
            result = getFormattedString(R.string.period_to_date, endDateFormatted)
         }

         // between dates
         startDate != null && endDate != null     -> {
            val daysSpan = DateFormatter.daysBetween(startDate, endDate)
            val monthSpan = DateUtils.monthSpan(startDate, endDate)
            val startIsOnFirstDay = startDate.day == 1
            // True only when endDate equals the last day of its own month.
            val endIsOnLastDay = endDate == DateFormatter.lastDayOfMonth(endDate)

            // The order of cases matters: a span whose daysSpan is 7 is labelled past week even if
            // both dates fall in one month, because that case is checked before monthSpan == 0.
            when {
               daysSpan == 7L -> {
                  // Previous week
                  result = getStringRes(R.string.period_past_week)
               }
               // The 30-day preset applies only when the start is not the 1st and the end is not
               // the month's last day.
               daysSpan == 30L && !startIsOnFirstDay && !endIsOnLastDay -> {
                  // Previous month
                  result = getStringRes(R.string.period_past_month)
               }
               // A 365-day span counts as the past year only if endDate is in today's month and
               // year; a null today skips this case.
               daysSpan == 365L && // Previous year
               today != null && endDate.year == today.year && endDate.month == today.month -> {
                  result = getStringRes(R.string.period_past_year)
               }
               monthSpan == 0                        -> {
                  // Starting on the 1st and ending on the last day gives just the month name with
                  // its year.
                  if (startIsOnFirstDay && endIsOnLastDay) {
                     // One month: 'April 2013'
                     result = DateFormatter.formatDate(startDate, "MMMM yyyy")?.capitalize()
                  } else {
                     // Same month
                     val startDateFormatted = DateFormatter.formatDate(startDate, "d")
                     val endDateFormatted = DateFormatter.formatDate(endDate, "d MMMM yyyy")
                     result = getFormattedString(R.string.period_from_date_to_date, startDateFormatted, endDateFormatted)
                  }
               }
               // Whole months across several months; the start month drops its year when it
               // matches the end's year.
               startIsOnFirstDay && endIsOnLastDay  -> {
                  val startDateFormatted = if (DateFormatter.isSameYear(startDate, endDate)) {
                     DateFormatter.formatDate(startDate, "MMMM")
                  } else {
                     DateFormatter.formatDate(startDate, "MMMM yyyy")
                  }
                  val endDateFormatted = DateFormatter.formatDate(endDate, "MMMM yyyy")

                  result = getFormattedString(R.string.period_from_month_to_month, startDateFormatted, endDateFormatted)
               }
               else                         -> {
                  val startDateFormatted = when {
                     DateFormatter.isSameYear(startDate, endDate) ->
                        DateFormatter.formatDate(startDate, "d MMMM")
                     else                                         ->
                        DateFormatter.formatDate(startDate, "d MMMM yyyy")
                  }
                  val endDateFormatted = DateFormatter.formatDate(endDate, "d MMMM yyyy")

                  result = getFormattedString(R.string.period_from_date_to_date, startDateFormatted, endDateFormatted)
               }
            }
         }
      }
   }
   // Stays null when no case sets it, e.g. both dates null, or a refDate call with a missing date.
   return result
}

object DateRangeFormatter {
   @JvmStatic
   fun format(range: DatesRange, refDate: String?, dayMonthYearPattern: String?): String? =
      range.formatRange(refDate, dayMonthYearPattern)
}
