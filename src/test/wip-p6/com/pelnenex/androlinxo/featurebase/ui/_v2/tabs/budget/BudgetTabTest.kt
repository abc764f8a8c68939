package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget

import com.google.gson.JsonObject
import com.pelnenex.androlinxo.featurebase.R
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testing.DemoUser
import testing.TrendsScreens

/**
 * The budget tab, opened from the analysis tab's budget summary, and its period shortcuts: the
 * "last three months" shortcut shows the themes the demo user spent in over that period.
 */
@RunWith(RobolectricTestRunner::class)
class BudgetTabTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    @Before
    fun demoData() {
        val server = StubServer.start()
        server.reset()
        // The shortcuts offered are those within the user's visible history (a server permission).
        server.user(DemoUser.EMAIL).getAsJsonArray("permissions").add(JsonObject().apply {
            addProperty("feature", "VisibleHistory")
            addProperty("value", 12)
        })
    }

    @Test
    fun theBudgetSummaryOpensTheBudgetTabAndItsShortcutShowsTheThemesOfThePeriod() {
        val main = TrendsScreens.analysisTab()
        TrendsScreens.tapRowAfter(main, main.getString(R.string.analysis_budget_title))
        assertTrue(TrendsScreens.texts(main).contains(main.getString(R.string.main_pelnenex_budget_title)))

        TrendsScreens.tapView(main, R.id.datesRangeStackInfo)
        TrendsScreens.tapRow(main, main.getString(R.string.date_range_last_three_months))

        // Groceries ("Courses", theme "Alimentation") are bought every few days in the demo data.
        val texts = TrendsScreens.texts(main)
        assertTrue("Alimentation in $texts", texts.contains("Alimentation"))
    }
}
