package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import androidx.appcompat.widget.Toolbar
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.DemoUser
import testing.TransactionScreens
import testing.TrendsScreens
import testing.V1Client

/**
 * The accounts tab, as the signed-in demo user reaches it from the launcher: its accounts by type
 * from the stub server, each time the tab is shown, its toolbar total's transactions (or why they
 * could not be loaded), and the notifications screen its toolbar bell opens, with the user's alerts;
 * the checking account's forecast shortcut opens its detail on the forecast tab, with its rows.
 */
@RunWith(RobolectricTestRunner::class)
class AccountsTabTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start()
        }
    }

    /** Taps the bell of the accounts toolbar and gives the intent the tab starts. */
    private fun tapTheBell(main: Activity): Intent {
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        toolbar.menu.findItem(R.id.main_notification).actionView!!.performClick()
        return StartApp.settle(main) ?: throw AssertionError("the bell started no activity")
    }

    @Test
    fun theAccountsTabListsTheDemoUsersAccountsByType() {
        StubServer.start().reset()
        val main = DemoUser.signIn()
        // The All tab shows the demo user's accounts by type once loaded: the checking account
        // with its card, then the savings accounts, the list scrolled as a user does.
        val names = listOf("Compte courant", "Carte Visa", "Livret A", "Assurance vie")
        V1Client.idleUntil { runCatching { TrendsScreens.rowTexts(main) }.getOrNull().orEmpty().containsAll(names) }
        val texts = TrendsScreens.rowTexts(main)
        for (name in names) {
            assertTrue("$name in $texts", texts.contains(name))
        }
        // Back on the tab after the analysis and menu tabs, the user sees the accounts again.
        for (tab in listOf(R.id.actionAnalysis, R.id.actionMenu, R.id.actionOverview)) {
            main.findViewById<View>(tab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        V1Client.idleUntil { runCatching { TrendsScreens.rowTexts(main) }.getOrNull().orEmpty().containsAll(names) }
        val again = TrendsScreens.rowTexts(main)
        assertTrue(again.toString(), again.containsAll(names))

        // The toolbar's total opens the transactions of the accounts shown; with the server out of
        // reach, their list tells that they could not be loaded instead of loading on.
        StubServer.start().stop()
        try {
            main.findViewById<Toolbar>(R.id.toolbar).performClick()
            val error = main.getString(R.string.error_unknown)
            V1Client.idleUntil { runCatching { TrendsScreens.rowTexts(main) }.getOrNull().orEmpty().contains(error) }
            assertTrue(TrendsScreens.rowTexts(main).toString(), TrendsScreens.rowTexts(main).contains(error))
        } finally {
            StubServer.start()
        }
    }

    @Test
    fun theBellOpensTheNotificationsWithTheUsersAlerts() {
        StubServer.start().reset()
        val main = DemoUser.signIn()

        val intent = tapTheBell(main)
        assertEquals(NotificationsActivity::class.java.name, intent.component!!.className)

        // The notifications screen opens on its activity tab, titled with the count of the
        // user's recent activity: the demo user's low-balance alert on the Visa card is listed.
        val notifications = Robolectric.buildActivity(NotificationsActivity::class.java, intent).setup().get()
        // (scrolled to, below the rent alert and the transaction it links)
        V1Client.idleUntil { runCatching { TransactionScreens.row(notifications, R.id.rv_alerts, R.id.labelTextView, "Low balance") }.isSuccess }
        val texts = StartApp.visibleTexts(notifications)
        val activityTab = notifications.getString(R.string.notifications_tab_activity)
        assertTrue(texts.toString(), texts.any { it.startsWith(activityTab) })
        assertTrue(texts.toString(), texts.contains("Carte Visa"))
        assertTrue(texts.toString(), texts.contains("-€312.40"))
    }

    @Test
    fun theCheckingAccountsForecastShortcutOpensItsDetailOnTheForecastRows() {
        StubServer.start().reset()
        StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("permissions")
            .add(JsonObject().apply { addProperty("feature", "UpcomingTransactions") })
        val main = DemoUser.signIn()
        // The checking account's row shows its forecast under it (the row's additional details).
        fun shortcut() = TrendsScreens.views(main.window.decorView).firstOrNull { row ->
            row.findViewById<TextView>(R.id.accountName)?.text?.toString() == "Compte courant" &&
                row.findViewById<View>(R.id.additionalDetailsView)?.isShown == true
        }?.findViewById<View>(R.id.additionalDetailsView)
        V1Client.idleUntil { shortcut() != null }
        (shortcut() ?: throw AssertionError("no forecast under Compte courant: ${StartApp.visibleTexts(main)}")).performClick()
        val detail = TransactionScreens.open(StartApp.settle(main), "the forecast shortcut")

        V1Client.idleUntil { TrendsScreens.rowTexts(detail).contains("Loyer SCI Exemple") }
        val rows = TrendsScreens.rowTexts(detail)
        assertTrue(rows.toString(), rows.contains("Loyer SCI Exemple"))
    }
}
