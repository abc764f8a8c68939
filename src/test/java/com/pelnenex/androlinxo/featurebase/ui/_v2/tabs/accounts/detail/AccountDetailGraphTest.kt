package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.account.model.AccountPeriod
import app.accounts.detail2.AllocationDetailsAction
import app.accounts.detail2.InvestmentDetailsAction
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsActivity
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.DemoUser
import testing.TransactionScreens
import testing.V1Client

/**
 * The savings account's detail graph (R.navigation.account_details_navigation): the allocation
 * of the life insurance by asset category, the assets of one category opening the fund's page,
 * and the allocation of an account that holds no investment. The detail is opened by tapping the
 * account's row in the accounts tab after the demo user's sign-in; a savings account with
 * investments opens on its investments tab, and its allocation tab's card opens the allocation.
 */
@RunWith(RobolectricTestRunner::class)
class AccountDetailGraphTest {

    companion object {
        /** The demo user's life insurance (demo.json account 25) and its two investments. */
        private const val LIFE_INSURANCE = "25"
        private const val SAVINGS_BOOK = "22"
        private const val LIFE_INSURANCE_NAME = "Assurance vie"
        private const val SAVINGS_BOOK_NAME = "Livret A"
        private const val EURO_FUND = "Fonds Euro Démo"
        private const val WORLD_EQUITIES = "Actions Monde Démo"

        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start()
        }
    }

    /** Signs the demo user in and taps the account's row in the accounts tab: its detail. */
    private fun openDetail(accountName: String): AccountDetailsActivity {
        val main = DemoUser.signIn()
        V1Client.idleUntil { shown(main).contains(accountName) }
        TransactionScreens.tap(main.window.decorView, accountName)
        return TransactionScreens.open(StartApp.settle(main), "the $accountName row") as AccountDetailsActivity
    }

    private fun navController(detail: AccountDetailsActivity): NavController =
        (detail.supportFragmentManager.findFragmentById(R.id.AccountDetailsNavHost) as NavHostFragment).navController

    /** Lays the window out (so that the lists bind their rows) and gives the texts it shows. */
    private fun shown(activity: Activity): List<String> {
        val root = activity.window.decorView
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, 1080, 4000)
        return texts(root)
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the list row that shows [text], as a user does: the innermost view there that takes a tap. */
    private fun tapRow(activity: Activity, text: String) {
        shown(activity)
        val rows = rows(activity.window.decorView).filter { texts(it).contains(text) }
        val row = rows.firstOrNull { tappable(it, text) != null } ?: rows.firstOrNull()
            ?: throw AssertionError("no row shows $text: ${shown(activity)}")
        (tappable(row, text) ?: row).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun tappable(view: View, text: String): View? {
        if (!texts(view).contains(text)) return null
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) tappable(view.getChildAt(i), text)?.let { return it }
        }
        return if (view.hasOnClickListeners()) view else null
    }

    private fun rows(view: View): List<View> = when (view) {
        is RecyclerView -> (0 until view.childCount).map { view.getChildAt(it) }
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun drainStartedActivities() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
    }

    private fun nextStarted(): Intent? =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun theLifeInsuranceOpensOnItsFundsAndItsAllocationTabOnTheCategoriesAndTheirFunds() {
        StubServer.start().reset()
        // The allocation is for paid users: the test makes the demo user one (a deal).
        StubServer.start().user(DemoUser.EMAIL).add("dealInfo", JsonParser.parseString("""{"dealSource": "GooglePlay"}"""))
        val detail = openDetail(LIFE_INSURANCE_NAME)
        val euroFund = detail.getString(R.string.saving_detail_investments_asset_category_euro_fund)
        val equities = detail.getString(R.string.saving_detail_investments_asset_category_equities)

        // The life insurance opens on its investments tab: its funds' section, whose row lists its funds,
        // under its balance history chart and the chart's period bar.
        val section = detail.getString(R.string.saving_detail_investments_aggregated_section_self_or_unknown)
        V1Client.idleUntil { shown(detail).contains(section) && detail.findViewById<View>(R.id.lineChart)?.isShown == true }
        assertTrue(shown(detail).toString(), shown(detail).contains(AccountPeriod.ONE_YEAR.code) && detail.findViewById<View>(R.id.lineChart)?.isShown == true)
        tapRow(detail, section)
        V1Client.idleUntil { shown(detail).containsAll(listOf(EURO_FUND, WORLD_EQUITIES)) }
        assertEquals(R.id.accountInvestmentDetailsFragment, navController(detail).currentDestination!!.id)
        val investments = shown(detail)
        assertTrue(investments.toString(), investments.containsAll(listOf(EURO_FUND, WORLD_EQUITIES)))
        drainStartedActivities()
        tapRow(detail, EURO_FUND)
        val fundPage = nextStarted() ?: throw AssertionError("the investment row started no activity")
        assertTrue(fundPage.getStringExtra("url"), fundPage.getStringExtra("url")!!.contains("/fund/FR0000000001"))

        // Back on the tabs, the allocation tab shows its card; the card opens the allocation by asset category.
        detail.onBackPressedDispatcher.onBackPressed()
        val allocationTab = detail.getString(R.string.account_detail_allocations)
        V1Client.idleUntil { shown(detail).contains(allocationTab) }
        tapRow(detail, allocationTab)
        val card = detail.getString(R.string.saving_detail_allocation_header)
        V1Client.idleUntil { shown(detail).contains(card) }
        tapRow(detail, card)
        V1Client.idleUntil { shown(detail).containsAll(listOf(euroFund, equities)) }
        val allocation = shown(detail)
        assertTrue(allocation.toString(), allocation.contains(detail.getString(R.string.saving_detail_allocations_header_message)))
        assertTrue(allocation.toString(), allocation.contains(euroFund))
        assertTrue(allocation.toString(), allocation.contains(equities))
        assertEquals(R.id.accountAllocationDetailsFragment, navController(detail).currentDestination!!.id)

        // A category's row opens its assets: only the equities fund of the account.
        tapRow(detail, equities)
        V1Client.idleUntil { shown(detail).contains(WORLD_EQUITIES) }
        assertEquals(R.id.accountAllocationDetailsAssetFragment, navController(detail).currentDestination!!.id)
        val assets = shown(detail)
        assertTrue(assets.toString(), assets.contains(WORLD_EQUITIES))
        assertFalse(assets.toString(), assets.contains(EURO_FUND))

        // A fund's row opens its page, by its ISIN code.
        drainStartedActivities()
        tapRow(detail, WORLD_EQUITIES)
        val page = nextStarted() ?: throw AssertionError("the fund row started no activity")
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url")!!.contains("/fund/FR0000000002"))
    }

    @Test
    fun anAccountWithoutInvestmentsShowsTheEmptyAllocation() {
        StubServer.start().reset()
        val detail = openDetail(SAVINGS_BOOK_NAME)

        navController(detail).navigate(AllocationDetailsAction(SAVINGS_BOOK))
        val empty = detail.getString(R.string.saving_detail_allocations_empty_state_message)
        V1Client.idleUntil { shown(detail).contains(empty) }
        val texts = shown(detail)
        assertTrue(texts.toString(), texts.contains(empty))
        assertFalse(texts.toString(), texts.contains(EURO_FUND))
    }
}
