/*
 * Checks DateRanges against values that DateFormatter and DateUtils compute from the same today.
 * monthsBackRange with the flag true ends on the last day of the current month, and with false on
 * the last day of the previous month. It starts on the first day of the month the given count
 * back, unless the first data date is later. The display name is the label resolved from its
 * string resource, which is why AppContext is set to the Robolectric application before each test.
 */
package app.daterange

import app.dialog.DateFormatter
import com.pelnenex.androlinxo.featurebase.AppContext
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.PelnenexDate
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The preset ranges that the date-range shortcuts offer, counted back from today. */
@RunWith(RobolectricTestRunner::class)
class DateRangesTest {
    private val today = DateFormatter.today()

    @Before
    fun setUp() = AppContext.init(RuntimeEnvironment.getApplication())

    @Test
    fun monthsBackStartOnTheFirstDayAndEndWithThisOrLastMonth() {
        val threeMonths = DateRanges.monthsBackRange(null, true, 3, R.string.date_range_last_three_months)
        assertEquals(DateFormatter.firstDayOfMonth(DateUtils.addMonths(today, -3)), threeMonths.startDate)
        assertEquals(DateFormatter.lastDayOfMonth(today), threeMonths.endDate)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.date_range_last_three_months), threeMonths.displayName)

        val closedMonths = DateRanges.monthsBackRange(null, false, 3, R.string.date_range_last_three_months)
        assertEquals(DateFormatter.lastDayOfMonth(DateUtils.addMonths(today, -1)), closedMonths.endDate)
    }

    @Test
    fun aRangeNeverStartsBeforeTheFirstDataDate() {
        // Data that starts last month lies inside a twelve-month range, so the range starts there.
        // Data from 2000 is older, so the range keeps its own start twelve months back.
        val firstData = DateFormatter.firstDayOfMonth(DateUtils.addMonths(today, -1))
        assertEquals(firstData, DateRanges.monthsBackRange(firstData, true, 12, R.string.date_range_last_twelve_months).startDate)
        val oldData = PelnenexDate(2000, 1, 15)
        assertEquals(
            DateFormatter.firstDayOfMonth(DateUtils.addMonths(today, -12)),
            DateRanges.monthsBackRange(oldData, true, 12, R.string.date_range_last_twelve_months).startDate
        )
    }

    @Test
    fun lastMonthCoversTheWholePreviousMonth() {
        val previous = DateUtils.addMonths(today, -1)
        val lastMonth = DateRanges.lastMonth()
        // The expected start is built from the previous month's year and month with day 1, so a
        // January today expects December of the year before.
        assertEquals(PelnenexDate(previous.year, previous.month, 1), lastMonth.startDate)
        assertEquals(DateFormatter.lastDayOfMonth(previous), lastMonth.endDate)
    }
}
