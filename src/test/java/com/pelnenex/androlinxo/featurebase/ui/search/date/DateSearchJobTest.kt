/*
 * Drives the date search under Robolectric against the stub server. It opens the search screen and
 * follows its period row to the date ranges. It then taps one range, submits it, and checks the
 * result and intent the date screen sets.
 */
package com.pelnenex.androlinxo.featurebase.ui.search.date

import android.view.View
import app.transactions3.DatesRange
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.TransactionScreens

/**
 * The date search, from the launcher: the search screen's period row opens the date ranges; the
 * range tapped, once submitted, goes back to the search (result 6005) as its dates range.
 */
@RunWith(RobolectricTestRunner::class)
class DateSearchJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Started once before any test in the class, so the server is up before the first
            // screen opens.
            StubServer.start()
        }
    }

    @Test
    fun theTappedRangeGoesBackToTheSearch() {
        // Resets the stub server's data, so the search starts from the same state whatever ran
        // before.
        StubServer.start().reset()
        val search = TransactionScreens.openSearch()
        search.findViewById<View>(R.id.rlHistory).performClick()
        // The click only asks for the date screen; settling the search screen gives what open
        // turns into that screen.
        val dates = TransactionScreens.open(StartApp.settle(search), "the period row")
        assertEquals(SearchDateActivity::class.java, dates.javaClass)

        val label = dates.getString(R.string.date_range_last_three_months)
        // The row is found by its title text, not by position, and the click goes to its rl_main
        // view.
        TransactionScreens.row(dates, R.id.rv_dates, R.id.tv_title, label).findViewById<View>(R.id.rl_main).performClick()
        StartApp.settle(dates)
        dates.findViewById<View>(R.id.submitButton).performClick()

        assertEquals(6005, shadowOf(dates).resultCode)
        // The range comes back as a serializable extra under PARAM_DATES_RANGE, and may be absent.
        val range = shadowOf(dates).resultIntent.getSerializableExtra("PARAM_DATES_RANGE") as DatesRange?
        assertNotNull(range)
        assertEquals(label, range!!.displayName)
    }
}
