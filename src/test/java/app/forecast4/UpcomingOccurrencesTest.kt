/*
 * Covers three parts of the upcoming-transactions code: the ordering OccurrenceComparator gives to
 * occurrences, UpcomingTransactionCache's grouping by key, and
 * TemporalExpression.nextOccurrenceAfter on two recurrence edge cases. The two timed tests fail
 * instead of hanging if the next-occurrence search never ends.
 */
package app.forecast4

import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.upcoming.IntervalUnit
import com.pelnenex.gwt.rpc.client.dto.upcoming.TemporalExpression
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.TimeZone

class UpcomingOccurrencesTest {

    /**
     * Every entry falls in December 2026. moved sets a modifiedDate, which the ordering uses in
     * place of originalDate.
     */
    private fun entry(day: Int, amount: Double, moved: Int? = null) = OccurrenceComparator().apply {
        occurrence = UpcomingTransactionOccurrence().apply {
            originalDate = PelnenexDate(2026, 12, day)
            modifiedDate = moved?.let { PelnenexDate(2026, 12, it) }
            this.amount = amount
        }
    }

    @Test
    fun occurrencesSortByExpectedDateThenLargestAmountFirst() {
        val late = entry(20, 10.0)
        val small = entry(5, 20.0)
        val large = entry(5, 50.0)
        // Planned for the 28th but moved to the 1st, so it sorts first. Of the two on the 5th, 50
        // comes before 20, and an equal date and amount compare as 0.
        val moved = entry(28, 99.0, moved = 1)
        val sorted = listOf(late, small, large, moved).sorted()
        assertEquals(listOf(moved, large, small, late), sorted)
        assertEquals(0, entry(5, 7.0).compareTo(entry(5, 7.0)))
    }

    @Test
    fun cacheMergesGroupsFindsByIdAndFiltersByKey() {
        // The api holder is given null; only the in-memory merge, lookup and filter are exercised.
        val cache = UpcomingTransactionCache(UpcomingApiHolder(null))
        val rent = UpcomingTransaction("rent")
        val salary = UpcomingTransaction("salary")
        cache.merge(hashMapOf<Any, Any>("acc1" to arrayListOf(rent), "acc2" to arrayListOf<Any>()))
        cache.merge(hashMapOf<Any, Any>("acc1" to arrayListOf(salary)))

        // An empty group creates nothing; merging appends to the group.
        assertEquals(setOf("acc1"), cache.transactionsByGroup.keys)
        assertEquals(listOf(rent, salary), cache.transactionsByGroup["acc1"])
        assertSame(salary, cache.findById("salary"))
        assertNull(cache.findById("gone"))

        // A null key returns the cache's own map, the same instance. A key with no group gives an
        // empty map.
        assertSame(cache.transactionsByGroup, cache.filterByKey(null))
        assertEquals(listOf(rent, salary), cache.filterByKey("acc1")["acc1"])
        assertTrue(cache.filterByKey("acc9").isEmpty())
    }

    @Test(timeout = 10000)
    fun aMonthlyExpressionWithAnEmptyDayListRecursOnItsStartDay() {
        val monthly = TemporalExpression().apply {
            startDate = PelnenexDate(2026, 12, 10)
            intervalUnit = IntervalUnit.month
            // With an empty day list the month recurs on its start day, the 10th. So asked after
            // 11 December, the next occurrence is 10 January.
            daysInInterval = IntArray(0)
        }
        assertEquals(PelnenexDate(2027, 1, 10), monthly.nextOccurrenceAfter(PelnenexDate(2026, 12, 11)))
    }

    @Test(timeout = 10000)
    fun anEveryTwoDaysExpressionKeepsItsDaysAcrossTheSpringClockChange() {
        val zone = TimeZone.getDefault()
        // The zone is switched to one with a spring clock change, and restored in finally so later
        // tests keep the default.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"))
        try {
            val everyTwoDays = TemporalExpression().apply {
                startDate = PelnenexDate(2026, 3, 27)
                intervalUnit = IntervalUnit.day
                intervalValue = 2
            }
            // The clocks go forward on 29 March: the 30th is three days on, the 31st four.
            assertEquals(PelnenexDate(2026, 3, 31), everyTwoDays.nextOccurrenceAfter(PelnenexDate(2026, 3, 30)))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
