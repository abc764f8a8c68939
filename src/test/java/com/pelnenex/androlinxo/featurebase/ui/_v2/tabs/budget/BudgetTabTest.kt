package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget

import android.app.Activity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelnenex.androlinxo.components.ui.charts.piechart.PelnenexPieChart
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity
import app.premium.PremiumDialog
import java.text.DecimalFormat
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import testing.DemoUser
import testing.TrendsScreens
import testing.V1Client

/**
 * The budget tab, opened from the analysis tab's budget summary, and its period shortcuts: the
 * "last three months" shortcut shows the categories the demo user spent in over that period, and a
 * category opens its sub-categories; the shortcuts offered stay within the months of history the
 * user may see, and a short history offers the premium offers instead; a shortcut starting before the
 * first day the user may analyse offers the premium dialog.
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
        StubServer.start().reset()
    }

    /** Signs in a demo user who may see [months] of history; opens the budget tab's period shortcuts. */
    private fun shortcutsWithHistoryOf(months: Int): Activity {
        // The shortcuts offered are those within the user's visible history (a server permission, in
        // place of the demo user's own).
        StubServer.start().user(DemoUser.EMAIL).add("permissions", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("feature", "VisibleHistory")
                addProperty("value", months)
            })
        })
        val main = TrendsScreens.analysisTab()
        TrendsScreens.tapRowAfter(main, main.getString(R.string.analysis_budget_title))
        assertTrue(TrendsScreens.texts(main).contains(main.getString(R.string.main_pelnenex_budget_title)))
        TrendsScreens.tapView(main, R.id.datesRangeStackInfo)
        return main
    }

    @Test
    fun theBudgetSummaryOpensTheBudgetTabAndItsShortcutShowsTheThemesOfThePeriod() {
        val main = shortcutsWithHistoryOf(12)
        TrendsScreens.tapRow(main, main.getString(R.string.date_range_last_three_months))

        // Groceries ("Courses", category "Alimentation") are bought every few days in the demo data.
        // Its row shows its amount and its share of the expenses in its transactions, over the three
        // months before this one (expenses: the categories of the expense theme, 23, and the
        // uncategorized debits), once they came.
        val today = LocalDate.now()
        val from = today.minusMonths(3).withDayOfMonth(1)
        val to = today.withDayOfMonth(1).minusDays(1)
        val expenseIds = StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("categories").map { it.asJsonObject }
            .filter { it.get("themeId")?.asString == "23" }.map { it.get("id").asString }
        val food = TrendsScreens.demoTransactions(from, to, "includedInBudget") { it.get("categoryId").asString in listOf("1", "2", "3", "4") }
        val expenses = TrendsScreens.sum(TrendsScreens.demoTransactions(from, to, "includedInBudget") {
            it.get("categoryId").asString in expenseIds || it.get("categoryId").asString == "0" && it.get("amount").asDouble < 0
        })
        val share = DecimalFormat("#.##").format(TrendsScreens.sum(food) / expenses * 100) + " % " + main.getString(R.string.`in`) +
            " ${food.size} " + main.resources.getQuantityString(R.plurals.transaction, food.size)
        V1Client.idleUntil { TrendsScreens.rowTexts(main).contains(TrendsScreens.amount(TrendsScreens.sum(food))) }
        val texts = TrendsScreens.rowTexts(main)
        assertTrue("Alimentation in $texts", texts.contains("Alimentation"))
        assertTrue("${TrendsScreens.amount(TrendsScreens.sum(food))} in $texts", texts.contains(TrendsScreens.amount(TrendsScreens.sum(food))))
        assertTrue("$share in $texts", texts.contains(share))

        // The incomes page shows the salary received over the period, and the chart, laid out
        // already, is redrawn with the incomes' slices.
        val chart = main.findViewById<PelnenexPieChart>(R.id.categoryChartView)
        shadowOf(chart).clearWasInvalidated()
        TrendsScreens.tapRow(main, main.getString(R.string.incomes_tab_text))
        val salary = TrendsScreens.amount(TrendsScreens.sum(TrendsScreens.demoTransactions(from, to, "includedInBudget") { it.get("categoryId").asString == "17" }))
        V1Client.idleUntil { TrendsScreens.rowTexts(main).contains(salary) }
        assertTrue("the chart is redrawn", shadowOf(chart).wasInvalidated())
        assertTrue("Salaire $salary in ${TrendsScreens.rowTexts(main)}", TrendsScreens.rowTexts(main).containsAll(listOf("Salaire", salary)))
        TrendsScreens.tapRow(main, main.getString(R.string.expenses_tab_text))

        // The category drills down to its sub-categories, under its own name.
        TrendsScreens.tapRow(main, "Alimentation")
        val subCategories = TrendsScreens.texts(main)
        assertTrue("Courses in $subCategories", subCategories.contains("Courses"))
    }

    @Test
    fun aThreeMonthHistoryOffersNoLongerShortcut() {
        val main = shortcutsWithHistoryOf(3)
        val texts = TrendsScreens.texts(main)
        assertTrue("this month in $texts", texts.contains(main.getString(R.string.date_range_this_month)))
        assertFalse(texts.contains(main.getString(R.string.date_range_last_six_months)))
        assertFalse(texts.contains(main.getString(R.string.date_range_last_twelve_months)))

        // The premium banner under the shortcuts opens the offers.
        assertEquals(InAppActivity::class.java, TrendsScreens.tapView(main, R.id.premiumBanner).javaClass)
    }

    @Test
    fun aShortcutStartingBeforeTheFirstDayTheUserMayAnalyseOffersPremium() {
        // The server lets this user (without the upcoming-transactions feature) analyse from this month on.
        val today = LocalDate.now()
        StubServer.start().user(DemoUser.EMAIL).add("startEnabled", JsonObject().apply {
            addProperty("year", today.year)
            addProperty("month", today.monthValue)
            addProperty("day", 1)
        })
        val main = shortcutsWithHistoryOf(12)
        TrendsScreens.tapRow(main, main.getString(R.string.date_range_last_month))

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PremiumDialog && dialog.isShowing)
    }
}
