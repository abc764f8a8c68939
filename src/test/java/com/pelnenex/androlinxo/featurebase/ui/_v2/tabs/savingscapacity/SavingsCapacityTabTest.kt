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

        // The "last three months" shortcut: the savings capacity of the three months before this one
        // is their incomes plus their expenses, on the accounts counted in the savings.
        TrendsScreens.tapView(main, R.id.datesRangeStackInfo)
        TrendsScreens.tapRow(main, main.getString(R.string.date_range_last_three_months))
        val today = LocalDate.now()
        val saved = TrendsScreens.amount(TrendsScreens.sum(TrendsScreens.demoTransactions(
            today.minusMonths(3).withDayOfMonth(1), today.withDayOfMonth(1).minusDays(1), "includedInSavings") { true }))
        V1Client.idleUntil { TrendsScreens.texts(main).any { it.contains(saved) } }
        assertTrue("$saved in ${TrendsScreens.texts(main)}", TrendsScreens.texts(main).any { it.contains(saved) })

        val filters = TrendsScreens.chooseMenuItem(main, R.id.savings_settings)
        assertEquals(FiltersActivity::class.java, filters.javaClass)
        // The demo "Livret A" (account 22) counts in the savings: a tap takes it out.
        TrendsScreens.tapRow(filters, "Livret A")

        val sent = StubServer.start().actions("EditBankAccountAction").map { it.getAsJsonObject("bankAccount") }
        val livret = sent.single { it.get("id").asString == "22" }
        assertFalse(livret.get("includedInSavings").asBoolean)
    }
}
