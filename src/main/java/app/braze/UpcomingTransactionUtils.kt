/*
 * Builds and compares recurrence rules for upcoming transactions and formats forecast information
 * for display. Each create...Expression factory returns a new TemporalExpression with an interval
 * value of 1 and a localized description. matchRecurrenceOption tries these factories in turn
 * against a given rule, while isSameRecurrence compares two rules field by field without them.
 * Other helpers read an occurrence (recurrence, id, original start date) or copy one into a new
 * UpcomingTransaction. The forecast helpers map a notice state to an icon, choose a status string
 * from balance thresholds and build a styled line from the forecast_minimum label and a date.
 */
package app.braze

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import app.text.CommonUtils
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.pfm.bank.TransactionType
import com.pelnenex.data.shared.client.upcoming.IntervalUnit
import com.pelnenex.gwt.rpc.client.dto.upcoming.BankAccountForecastNoticeState
import com.pelnenex.gwt.rpc.client.dto.upcoming.TemporalExpression
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence
import app.dialog.DateFormatter
import java.util.Arrays
import java.util.Locale

/**
 * A collection of utilities for handling upcoming transactions.
 */
object UpcomingTransactionUtils {

    /**
     * Fallback icon for any forecast state that getForecastIcon does not list.
     */
    val defaultIcon = R.drawable.ic_accounts

    /**
     * The one-off option: unit once with value 1. isRecurring treats this unit as not recurring,
     * and matchRecurrenceOption tests this option first.
     */
    @JvmStatic
    fun createNeverExpression(context: Context): TemporalExpression {
        val te = TemporalExpression()
        te.intervalUnit = IntervalUnit.once
        te.intervalValue = 1
        te.localizedDescription = context.getString(R.string.te_recurrence_never)
        return te
    }

    @JvmStatic
    fun createWeeklyExpression(context: Context): TemporalExpression {
        val te = TemporalExpression()
        te.intervalUnit = IntervalUnit.week
        te.intervalValue = 1
        te.localizedDescription = context.getString(R.string.te_recurrence_weekly)
        return te
    }

    @JvmStatic
    fun createDailyExpression(context: Context): TemporalExpression {
        val te = TemporalExpression()
        te.intervalUnit = IntervalUnit.day
        te.intervalValue = 1
        te.localizedDescription = context.getString(R.string.te_recurrence_daily)
        return te
    }

    /**
     * Weekly with daysInInterval 1 through 5. That days array is the only thing that sets it apart
     * from the plain weekly expression.
     */
    @JvmStatic
    fun createWorkDaysExpression(context: Context): TemporalExpression {
        val te = TemporalExpression()
        te.intervalUnit = IntervalUnit.week
        te.intervalValue = 1
        te.daysInInterval = intArrayOf(1, 2, 3, 4, 5)
        te.localizedDescription = context.getString(R.string.te_recurrence_workDays)
        return te
    }

    /**
     * Monthly with the single day -1. The days array is what separates it from
     * createMonthlyExpression.
     */
    @JvmStatic
    fun createMonthEndExpression(context: Context): TemporalExpression {
        val te = TemporalExpression()
        te.intervalUnit = IntervalUnit.month
        te.intervalValue = 1
        te.daysInInterval = intArrayOf(-1)
        te.localizedDescription = context.getString(R.string.te_recurrence_endOfMonth)
        return te
    }

    @JvmStatic
    fun createMonthlyExpression(context: Context): TemporalExpression {
        val te = TemporalExpression()
        te.intervalUnit = IntervalUnit.month
        te.intervalValue = 1
        te.localizedDescription = context.getString(R.string.te_recurrence_monthly)
        return te
    }

    @JvmStatic
    fun createYearlyExpression(context: Context): TemporalExpression {
        val te = TemporalExpression()
        te.intervalUnit = IntervalUnit.year
        te.intervalValue = 1
        te.localizedDescription = context.getString(R.string.te_recurrence_yearly)
        return te
    }

    /**
     * Only an expression whose unit is once returns false; a null transaction also reaches the
     * final true.
     */
    @JvmStatic
    fun isRecurring(upcomingTransaction: UpcomingTransaction?): Boolean {
        val expression = upcomingTransaction?.temporalExpression
        expression?.let {
            return expression.intervalUnit != IntervalUnit.once
        }
        // Without an expression there is no interval unit, which is not "once"
        return true
    }

    /**
     * Each of the five listed states has its own drawable; any other state gets defaultIcon.
     */
    @JvmStatic
    fun getForecastIcon(state: BankAccountForecastNoticeState): Int {
        return when (state) {
            BankAccountForecastNoticeState.UnSynchronized -> R.drawable.ic_alert
            BankAccountForecastNoticeState.Sun -> R.drawable.ic_sun
            BankAccountForecastNoticeState.Clouds -> R.drawable.ic_sun_red_cloud
            BankAccountForecastNoticeState.Storm -> R.drawable.ic_eclair
            BankAccountForecastNoticeState.Tornado -> R.drawable.ic_tornado
            else -> defaultIcon
        }
    }

    @JvmStatic
    fun hasOccurrenceId(upcomingTransactionOccurrence: UpcomingTransactionOccurrence?): Boolean {
        return upcomingTransactionOccurrence?.id != null
    }

    /**
     * True only when the transaction's expression start date compares equal to the occurrence's
     * original date. A null occurrence, transaction, expression or start date gives false.
     */
    @JvmStatic
    fun isOriginalStartDate(upcomingTransactionOccurrence: UpcomingTransactionOccurrence?): Boolean {
        val upcomingTransaction = upcomingTransactionOccurrence?.upcomingTransaction ?: return false
        val temporalExpression = upcomingTransaction.temporalExpression
        return temporalExpression?.startDate?.compareTo(upcomingTransactionOccurrence.originalDate) == 0
    }

    /**
     * Copies the label, amount, category, account and check number into a new UpcomingTransaction;
     * the temporal expression is left unset. Category and account are copied only when non-null,
     * otherwise the new object keeps its own defaults.
     */
    @JvmStatic
    fun toUpcomingTransaction(upcomingTransactionOccurrence: UpcomingTransactionOccurrence?): UpcomingTransaction? {
        if (upcomingTransactionOccurrence == null) {
            return null
        }
        val upcomingTransaction = UpcomingTransaction()
        upcomingTransaction.label = upcomingTransactionOccurrence.label
        upcomingTransactionOccurrence.categoryId?.let { upcomingTransaction.categoryId = it }
        upcomingTransaction.amount = upcomingTransactionOccurrence.amount
        upcomingTransactionOccurrence.accountId?.let { upcomingTransaction.accountId = it }
        upcomingTransaction.checkNumber = upcomingTransactionOccurrence.checkNumber
        // Any non-null check number marks the type as Check; without one the type is null.
        upcomingTransaction.type = if (upcomingTransactionOccurrence.checkNumber != null) TransactionType.Check else null
        return upcomingTransaction
    }

    /**
     * Finds the common recurrence option equivalent to the given expression.
     *
     * @return The matching TemporalExpression or null if no match can be found.
     */
    @JvmStatic
    fun matchRecurrenceOption(context: Context, temporalExpression: TemporalExpression): TemporalExpression? {
        // Each candidate is built fresh, with its localized description, and the first one
        // accepted by isRecurrenceEquivalentTo is returned. If several could match, the earlier
        // one in this order wins.
        val never = createNeverExpression(context)
        if (temporalExpression.isRecurrenceEquivalentTo(never)) return never

        val daily = createDailyExpression(context)
        if (temporalExpression.isRecurrenceEquivalentTo(daily)) return daily

        val workDays = createWorkDaysExpression(context)
        if (temporalExpression.isRecurrenceEquivalentTo(workDays)) return workDays

        val weekly = createWeeklyExpression(context)
        if (temporalExpression.isRecurrenceEquivalentTo(weekly)) return weekly

        val monthly = createMonthlyExpression(context)
        if (temporalExpression.isRecurrenceEquivalentTo(monthly)) return monthly

        val endOfMonth = createMonthEndExpression(context)
        if (temporalExpression.isRecurrenceEquivalentTo(endOfMonth)) return endOfMonth

        val yearly = createYearlyExpression(context)
        if (temporalExpression.isRecurrenceEquivalentTo(yearly)) return yearly

        return null
    }

    /**
     * Compares two temporal expression to see if they represent the same occurrence.
     */
    @JvmStatic
    fun isSameRecurrence(te1: TemporalExpression, te2: TemporalExpression): Boolean {
        // An identical reference is the same rule without looking at any field.
        if (te1 === te2) return true
        // Two null units count as the same recurrence whatever their values and days.
        if (te1.intervalUnit == null && te2.intervalUnit == null) {
            return true
        }
        // When only one unit is null the check falls through to the value and days, so a null unit
        // is treated as matching any unit.
        if (te1.intervalUnit != null && te2.intervalUnit != null && te1.intervalUnit != te2.intervalUnit) {
            return false
        }
        if (te1.intervalValue != te2.intervalValue) {
            return false
        }

        val days1 = te1.daysInInterval
        val days2 = te2.daysInInterval

        // A null days array matches only a null or empty one. For example, null against [] passes
        // on, but null against [-1] returns false.
        if (days1 == null && days2 != null && days2.isNotEmpty()) return false
        if (days2 == null && days1 != null && days1.isNotEmpty()) return false
        // At this point, if one array is null the other is null or empty, so the rules match.
        if (days1 == null || days2 == null) return true

        // Arrays.equals is order-sensitive, so [1, 2] and [2, 1] count as different recurrences.
        return if (days1 != null && days2 != null && days1.size != days2.size) {
            false
        } else Arrays.equals(days1, days2)

    }

    /**
     * UnSynchronized is checked first and overrides the balance figures. After that, the order of
     * the when branches decides the label.
     */
    @JvmStatic
    fun forecastStatus(state: BankAccountForecastNoticeState?, wished: Double, low: Double, over: Double): String {
        if (state != null && state == BankAccountForecastNoticeState.UnSynchronized)
            return CommonUtils.getStringRes(R.string.forecast_unsynchronized)

        // Overdraft is checked before low balance. With over 0 and low 100, wished -10 gives
        // overdraft even though it is also below low; wished 50 gives low balance; wished 100
        // still gives low balance because the test is inclusive; wished 150 gives balance.
        return when {
            wished < over -> CommonUtils.getStringRes(R.string.forecast_overdraft)
            wished <= low -> CommonUtils.getStringRes(R.string.forecast_lowbalance)
            else -> CommonUtils.getStringRes(R.string.balance)
        }
    }

    /**
     * Returns null when the context or the date is null. Otherwise it returns the forecast_minimum
     * label plus a separator and date text: the whole line gets the label colour and style, and
     * the date part gets the value colour and emphasised style.
     */
    @JvmStatic
    fun buildForecastText(context: Context?, minimumDate: PelnenexDate?, labelColor: Int, valueColor: Int): SpannableString? {

        if (context == null || minimumDate == null) return null

        val finalText = SpannableStringBuilder()
        finalText.append(context.getString(R.string.forecast_minimum))
        // Signed day count from today to minimumDate, converted to Int before the checks below.
        val forecastDays = DateFormatter.daysBetween(PelnenexDate.today(), minimumDate).toInt()
        // A count of exactly 30 or -1 gives a space followed by date_in_x_days filled with 30, so
        // -1 also shows 30. Any other count gives " : " followed by the relative date in "d MMMM"
        // form, lowercased in the default locale.
        val textTrePlaced = if (forecastDays == 30 || forecastDays == -1) {
            finalText.append(" ")
            context.getString(R.string.date_in_x_days).format("30")
        } else {
            finalText.append(" : ")
            DateFormatter.formatRelative(context, minimumDate, "d MMMM")?.lowercase(Locale.getDefault())
        }
        // formatRelative can return null; the text then ends with the separator and has no date
        // part.
        if (textTrePlaced != null) {
            finalText.append(textTrePlaced)
        }
        val finalTextContent = finalText.toString()
        // The label spans are set over the whole text first. The value spans set later cover only
        // the date range inside it.
        finalText.setSpan(
                ForegroundColorSpan(CommonUtils.getColorCompat(labelColor)),
                0,
                finalTextContent.length,
                0
        )
        finalText.setSpan(
                TextAppearanceSpan(
                        context,
                        R.style.TextStyle_SmallBody
                ),
                0,
                finalTextContent.length,
                0
        )

        /*** Format value color ***/
        val startDate = finalTextContent.indexOf(textTrePlaced ?: "", 0)
        // The date range is found by searching the built text for the date string. With no date
        // text the range has zero length, so only the label styling shows.
        val endDate = startDate + (textTrePlaced?.length ?: 0)
        finalText.setSpan(
                ForegroundColorSpan(CommonUtils.getColorCompat(valueColor)),
                startDate,
                endDate,
                0
        )
        finalText.setSpan(
                TextAppearanceSpan(
                        context,
                        R.style.TextStyle_SmallBody_Em
                ),
                startDate,
                endDate,
                0
        )
        // valueOf turns the builder into a SpannableString that keeps the spans set above.
        return SpannableString.valueOf(finalText)
    }

}
