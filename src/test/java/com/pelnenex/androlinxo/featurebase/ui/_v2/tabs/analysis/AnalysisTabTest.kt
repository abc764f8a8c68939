package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis

import android.widget.TextView
import app.dialog.AmountStyle
import app.dialog.FinancialValue
import com.pelnenex.androlinxo.featurebase.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testing.DemoUser
import testing.TrendsScreens
import testing.V1Client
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
        V1Client.idleUntil { TrendsScreens.rowTexts(main).containsAll(listOf("2", goals)) }
        val card = TrendsScreens.rowTexts(main)
        assertTrue("2 $goals in $card", card.containsAll(listOf("2", goals)))
    }

    @Test
    fun withTransactionsOfThisMonthOnlyTheSavingsAverageIsZero() {
        // A user whose transactions all fall this month: no past month to average over.
        val now = Instant.now().epochSecond
        for (transaction in StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("transactions")) {
            transaction.asJsonObject.addProperty("date", now)
            transaction.asJsonObject.addProperty("budgetDate", now)
        }
        val main = TrendsScreens.analysisTab()
        val title = main.getString(R.string.analysis_savings_capacity_title)
        V1Client.idleUntil { runCatching { TrendsScreens.rowTexts(main) }.getOrNull().orEmpty().contains(title) }
        val average = main.findViewById<TextView>(R.id.threePreviousMonthsAmountView)
        assertEquals(FinancialValue(0.0).formatWithColorFormatting(AmountStyle.ColoredBoth).toString(), average.text.toString())
    }
}
