/*
 * Drives the analysis tab end to end under Robolectric against StubServer, a stub backend started
 * before the class and reset to its demo data before each test. A test may first edit the demo
 * user's JSON held by the server, then opens the tab with TrendsScreens.analysisTab. It reads row
 * texts only after V1Client.idleUntil has waited for cards that load asynchronously. It checks the
 * four summary titles, a zero savings average when every transaction falls in the current month,
 * and the financial assets chart's next-slice control.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis

import android.os.Looper
import android.view.View
import android.widget.TextView
import analysis.FinancialAssetsSummary
import app.dialog.AmountStyle
import app.dialog.FinancialValue
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview.AnalysisRecyclerViewAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.DemoUser
import testing.TrendsScreens
import testing.V1Client
import java.time.Duration
import java.time.Instant

/** The analysis tab: the signed-in demo user sees its four summaries under their titles. */
@RunWith(RobolectricTestRunner::class)
class AnalysisTabTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    @Before
    fun demoData() {
        // Resetting undoes the edits an earlier test made to the demo user's transactions and
        // investments.
        StubServer.start().reset()
    }

    @Test
    fun theAnalysisTabShowsFinancialAssetsSpendingGoalsBudgetAndSavings() {
        val main = TrendsScreens.analysisTab()
        val texts = TrendsScreens.rowTexts(main)
        for (title in listOf(
            R.string.analysis_financial_assets, R.string.analysis_spending_goals_title,
            R.string.analysis_budget_title, R.string.analysis_savings_capacity_title
        )) {
            assertTrue("${main.getString(title)} in $texts", texts.contains(main.getString(title)))
        }
        // The financial assets sum up the investments by family: the life insurance's two funds.
        val lifeInsurance = main.getString(R.string.account_section_subtype_aviecapi)
        assertTrue("$lifeInsurance in $texts", texts.contains(lifeInsurance))
        // The spending goals card counts the demo user's two goals.
        val goals = main.resources.getQuantityString(R.plurals.analysis_spending_goals_message, 2)
        // The goals card fills in later than the titles; the quantity 2 picks the plural form that
        // goes with the demo user's two goals.
        V1Client.idleUntil { TrendsScreens.rowTexts(main).containsAll(listOf("2", goals)) }
        val card = TrendsScreens.rowTexts(main)
        assertTrue("2 $goals in $card", card.containsAll(listOf("2", goals)))
    }

    @Test
    fun withTransactionsOfThisMonthOnlyTheSavingsAverageIsZero() {
        // A user whose transactions all fall this month: no past month to average over.
        val now = Instant.now().epochSecond
        // The server's data must be edited before analysisTab opens, so that the app fetches the
        // changed transactions.
        for (transaction in StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("transactions")) {
            // Both date and budgetDate are set to the current epoch second, so no transaction
            // counts in an earlier month or budget period.
            transaction.asJsonObject.addProperty("date", now)
            transaction.asJsonObject.addProperty("budgetDate", now)
        }
        val main = TrendsScreens.analysisTab()
        val title = main.getString(R.string.analysis_savings_capacity_title)
        // runCatching lets a failure to read rows while the screen is still loading count as "not
        // yet" instead of ending the wait.
        V1Client.idleUntil { runCatching { TrendsScreens.rowTexts(main) }.getOrNull().orEmpty().contains(title) }
        val average = main.findViewById<TextView>(R.id.threePreviousMonthsAmountView)
        // The expected text is formatted with the same FinancialValue style, so the assertion does
        // not depend on how zero is written in the locale.
        assertEquals(FinancialValue(0.0).formatWithColorFormatting(AmountStyle.ColoredBoth).toString(), average.text.toString())
    }

    @Test
    fun theNextSliceButtonTurnsTheFinancialAssetsChartToTheSliceItsCentreNames() {
        // A second family of financial assets: the Livret A holds a fund too (dated as the life insurance's).
        val investments = StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("investments")
        // deepCopy keeps the first investment untouched. The copy gets a new id, account 22,
        // connection 11 and a valuation of 5000, so the assets form a second family.
        investments.add(investments[0].deepCopy().asJsonObject.apply {
            addProperty("id", "83"); addProperty("account_id", "22"); addProperty("connection_id", "11")
            add("valuation", JsonParser.parseString("""{"amount": 5000.0, "currency": "EUR"}"""))
        })
        val main = TrendsScreens.analysisTab()
        // summary looks through every RecyclerView in the window for the analysis adapter's
        // FinancialAssetsSummary and returns null until one is loaded.
        fun summary() = TrendsScreens.views(main.window.decorView).filterIsInstance<RecyclerView>()
            .mapNotNull { (it.adapter as? AnalysisRecyclerViewAdapter)?.analysisItems }.flatten()
            .filterIsInstance<FinancialAssetsSummary>().firstOrNull()
        V1Client.idleUntil { summary() != null }
        // summary() is non-null once idleUntil has returned.
        val chart = summary()!!.view
        // Two entries: the life insurance family and the family added above.
        assertEquals(2, chart.entries.size)
        val ring = chart.findViewById<com.github.mikephil.charting.charts.PieChart>(R.id.pieChart)

        chart.findViewById<View>(R.id.nextSlicePieChart).performClick()
        // Idling the main looper for a second lets the chart's rotation animation finish before
        // its angles are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The centre names the second slice, and the ring turns that slice's middle to the pointer (90 degrees).
        assertTrue(ring.centerText.toString(), ring.centerText.toString().contains(chart.entries[1].title))
        // absoluteAngles[i] is where slice i ends and drawAngles[i] its sweep, so this is the
        // slice's middle; for sweeps 120 and 240 it is 360 − 120 = 240.
        val middle = ring.absoluteAngles[1] - ring.drawAngles[1] / 2
        // The double modulo maps negatives into [0, 360): −30 % 360 = −30, plus 360 = 330, and %
        // 360 = 330. The tolerance is half a degree.
        assertEquals(90f, ((ring.rotationAngle + middle) % 360 + 360) % 360, 0.5f)
    }
}
