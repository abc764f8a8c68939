/*
 * Checks the labels DateRangeFormatter.format gives under Locale.US. The locale is set before each
 * test and restored after it, so other tests keep the JVM default. The label helper passes null
 * for both patterns, which yields named labels: presets, month names or day spans. The last test
 * passes patterns and gets the dates written with them instead.
 */
package app.account.label

import app.transactions3.DatesRange
import com.pelnenex.androlinxo.featurebase.AppContext
import com.pelnenex.data.shared.client.PelnenexDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/** The text of a dates range, as the budget and savings headers and the shortcuts dialog show it. */
@RunWith(RobolectricTestRunner::class)
class DateRangeFormatterTest {
    /**
     * Read at construction, before setUp changes it, so tearDown can put it back.
     */
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        // The expected texts are English month names and wording, so the default locale must be
        // US.
        Locale.setDefault(Locale.US)
        AppContext.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = Locale.setDefault(locale)

    /**
     * The third DatesRange argument is null in every labelled case.
     */
    private fun label(start: PelnenexDate?, end: PelnenexDate?) =
        DateRangeFormatter.format(DatesRange(start, end, null), null, null)

    @Test
    fun presetSpansWinOverTheMonthLabels() {
        // 3 to 10 March is seven days and 10 February to 12 March 2014 is thirty days. Both read
        // as presets rather than as day or month labels.
        assertEquals("Past week", label(PelnenexDate(2014, 3, 3), PelnenexDate(2014, 3, 10)))
        assertEquals("Past month", label(PelnenexDate(2014, 2, 10), PelnenexDate(2014, 3, 12)))
    }

    @Test
    fun wholeMonthsShowTheirNames() {
        // PelnenexDate months count from 1, as 4 giving April shows.
        assertEquals("April 2013", label(PelnenexDate(2013, 4, 1), PelnenexDate(2013, 4, 30)))
        // Within one year the year is written once, at the end. Across years, each month carries
        // its own year.
        assertEquals("From January to March 2014", label(PelnenexDate(2014, 1, 1), PelnenexDate(2014, 3, 31)))
        assertEquals("From November 2013 to January 2014", label(PelnenexDate(2013, 11, 1), PelnenexDate(2014, 1, 31)))
    }

    @Test
    fun otherSpansShowTheirDays() {
        assertEquals("From 5 to 20 March 2014", label(PelnenexDate(2014, 3, 5), PelnenexDate(2014, 3, 20)))
        assertEquals("From 5 March to 20 April 2014", label(PelnenexDate(2014, 3, 5), PelnenexDate(2014, 4, 20)))
        // An open end gives a From label and an open start an Until label.
        assertEquals("From 5 March 2014", label(PelnenexDate(2014, 3, 5), null))
        assertEquals("Until 20 March 2014", label(null, PelnenexDate(2014, 3, 20)))
    }

    @Test
    fun withPatternsTheDatesAreWrittenWithThem() {
        val oneMonth = DatesRange(PelnenexDate(2014, 3, 5), PelnenexDate(2014, 3, 20), null)
        // With patterns, a range inside one month shows a single date. A range spanning two months
        // joins its start and end with " - ".
        assertEquals("Wed 5 March 2014", DateRangeFormatter.format(oneMonth, "EEE d MMMM yyyy", "EEE d MMMM yyyy"))
        val twoMonths = DatesRange(PelnenexDate(2014, 3, 5), PelnenexDate(2014, 4, 5), null)
        assertEquals("Wed 5 March 2014 - Sat 5 April 2014", DateRangeFormatter.format(twoMonths, "EEE d MMMM yyyy", "EEE d MMMM yyyy"))
    }
}
