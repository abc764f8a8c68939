/*
 * Checks three AccountsTabEnum rules: create maps deep-link tab names to tabs, accountType gives
 * the account types a tab filters on, and toolbarSubtitle joins the tab's subtitle string with a
 * last-sync text. Robolectric supplies the application whose resources the subtitle test reads.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all

import app.connection.DateFormatter
import app.dialog.ResourceProvider
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AccountsTabEnumTest {

    @Test
    fun aDeepLinkTabNameSelectsItsTabAndAllOrAnUnknownNameNone() {
        assertEquals(AccountsTabEnum.Checkings, AccountsTabEnum.create("checkings"))
        assertEquals(AccountsTabEnum.Savings, AccountsTabEnum.create("savings"))
        // Names are plural and exact: "loans" selects Loan, while "loan", like "all", gives null.
        assertEquals(AccountsTabEnum.Loan, AccountsTabEnum.create("loans"))
        assertNull(AccountsTabEnum.create("all"))
        assertNull(AccountsTabEnum.create("loan"))
    }

    @Test
    fun eachTabFiltersItsAccountTypesAndAllNone() {
        // All has no filter at all (null, not an empty list), while Checkings covers both cash
        // accounts and cards.
        assertNull(AccountsTabEnum.All.accountType())
        assertEquals(listOf(AccountTypeV3.CASH_ACCOUNT, AccountTypeV3.CARD), AccountsTabEnum.Checkings.accountType())
        assertEquals(listOf(AccountTypeV3.LOAN), AccountsTabEnum.Loan.accountType())
    }

    @Test
    fun theToolbarSubtitleTellsTheTabAndWhenItLastSynced() {
        val res = ResourceProvider(RuntimeEnvironment.getApplication())
        val subtitle = res.getString(R.string.overview_filter_savings_subtitle_message)
        // A date one day back from now, which the expected value pairs with the yesterday string.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.time

        // The tab's subtitle and the date text are joined by a single space.
        assertEquals(subtitle + " " + res.getString(R.string.yesterday),
            AccountsTabEnum.Savings.toolbarSubtitle(yesterday, DateFormatter, res))
        // Never synced: the tab's text alone.
        assertEquals(subtitle, AccountsTabEnum.Savings.toolbarSubtitle(null, DateFormatter, res))
    }
}
