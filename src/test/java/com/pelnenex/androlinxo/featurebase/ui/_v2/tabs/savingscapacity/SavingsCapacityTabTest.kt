package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.FiltersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import stubs.server.StubServer
import testing.TrendsScreens
import testing.V1Client

/**
 * The savings capacity tab, opened from the analysis tab, and its filters: the accounts counted as
 * savings are switched on the server from FiltersActivity.
 */
@RunWith(RobolectricTestRunner::class)
class SavingsCapacityTabTest {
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
    fun theSavingsSummaryOpensTheTabWhoseFiltersTakeAnAccountOutOfTheSavings() {
        val main = TrendsScreens.analysisTab()
        // The savings section comes last, once its data is in.
        val title = main.getString(R.string.analysis_savings_capacity_title)
        V1Client.idleUntil { runCatching { TrendsScreens.rowTexts(main) }.getOrNull().orEmpty().contains(title) }
        TrendsScreens.tapRowAfter(main, title)
        assertTrue(TrendsScreens.texts(main).contains(main.getString(R.string.main_pelnenex_savings_title)))

        // The savings capacity of the three months before this one is their incomes plus their
        // expenses, on the accounts counted in the savings: the tab opens on that period, and the
        // "last three months" shortcut shows it.
        val today = LocalDate.now()
        fun saved() = TrendsScreens.amount(TrendsScreens.sum(TrendsScreens.demoTransactions(
            today.minusMonths(3).withDayOfMonth(1), today.withDayOfMonth(1).minusDays(1), "includedInSavings") { true }))
        val saved = saved()
        V1Client.idleUntil { TrendsScreens.texts(main).any { it.contains(saved) } }
        assertTrue("opened on $saved: ${TrendsScreens.texts(main)}", TrendsScreens.texts(main).any { it.contains(saved) })
        TrendsScreens.tapView(main, R.id.datesRangeStackInfo)
        TrendsScreens.tapRow(main, main.getString(R.string.date_range_last_three_months))
        V1Client.idleUntil { TrendsScreens.texts(main).any { it.contains(saved) } }
        assertTrue("$saved in ${TrendsScreens.texts(main)}", TrendsScreens.texts(main).any { it.contains(saved) })

        val filters = TrendsScreens.chooseMenuItem(main, R.id.savings_settings)
        assertEquals(FiltersActivity::class.java, filters.javaClass)
        // The demo "Livret A" (account 22) counts in the savings: a tap takes it out.
        TrendsScreens.tapRow(filters, "Livret A")

        val sent = StubServer.start().actions("EditBankAccountAction").map { it.getAsJsonObject("bankAccount") }
        val livret = sent.single { it.get("id").asString == "22" }
        assertFalse(livret.get("includedInSavings").asBoolean)

        // Back on the main screen, the savings capacity is that of the accounts still counted.
        TrendsScreens.chooseMenuItem(filters, R.id.budget_close)
        val left = saved()
        V1Client.idleUntil { TrendsScreens.texts(main).any { it.contains(left) } }
        assertTrue("$left in ${TrendsScreens.texts(main)}", left != saved && TrendsScreens.texts(main).any { it.contains(left) })

        // Opened again, the filters select every account, take the Livret A out, then select
        // every account once more: the toggle that the Livret A left unchecked counts them all in.
        val again = TrendsScreens.chooseMenuItem(main, R.id.savings_settings)
        val accounts = again.getString(R.string.search_account)
        TrendsScreens.tapRowAfter(again, accounts)
        TrendsScreens.tapRow(again, "Livret A")
        TrendsScreens.tapRowAfter(again, accounts)
        val last = StubServer.start().actions("EditBankAccountAction").map { it.getAsJsonObject("bankAccount") }
            .associateBy { it.get("id").asString }
        assertTrue("$last", last.values.all { it.get("includedInSavings").asBoolean })
    }
}
