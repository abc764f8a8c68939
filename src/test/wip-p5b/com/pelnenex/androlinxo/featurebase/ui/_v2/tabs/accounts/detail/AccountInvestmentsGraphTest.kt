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
import app.accounts.detail2.AllocationDetailsAction
import app.accounts.detail2.InvestmentDetailsAction
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsActivity
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.DemoUser
import testing.V1Client

/**
 * The savings account's investments screen of the detail graph (reached through the action the
 * investments tab posts, InvestmentDetailsAction): the account's funds, each opening its page.
 * Under way: the screen shows the aggregated section's title but not the funds yet.
 */
@RunWith(RobolectricTestRunner::class)
class AccountInvestmentsGraphTest {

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
        tapRow(main, accountName)
        val intent = StartApp.settle(main) ?: throw AssertionError("the account row started no activity")
        return Robolectric.buildActivity(AccountDetailsActivity::class.java, intent).setup().get()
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
        val row = rows(activity.window.decorView).firstOrNull { texts(it).contains(text) }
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
    fun theInvestmentsListTheAccountsFundsAndOpenTheirPages() {
        StubServer.start().reset()
        val detail = openDetail(LIFE_INSURANCE_NAME)

        // The investments tab posts this action for the account's investments.
        navController(detail).navigate(InvestmentDetailsAction(arrayOf("81", "82"), null, false, LIFE_INSURANCE))
        V1Client.idleUntil { shown(detail).containsAll(listOf(EURO_FUND, WORLD_EQUITIES)) }
        assertEquals(R.id.accountInvestmentDetailsFragment, navController(detail).currentDestination!!.id)
        val investments = shown(detail)
        assertTrue(investments.toString(), investments.contains(EURO_FUND))
        assertTrue(investments.toString(), investments.contains(WORLD_EQUITIES))

        drainStartedActivities()
        tapRow(detail, EURO_FUND)
        val page = nextStarted() ?: throw AssertionError("the investment row started no activity")
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url")!!.contains("/fund/FR0000000001"))
    }
}
