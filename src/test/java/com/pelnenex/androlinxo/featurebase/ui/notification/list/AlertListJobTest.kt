package com.pelnenex.androlinxo.featurebase.ui.notification.list

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.NotificationsActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailActivity
import com.pelnenex.androlinxo.featurebase.ui.transaction.list.TransactionsListActivity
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
import java.time.Duration

/**
 * The alerts list of the signed-in demo user, from the launcher through the accounts tab's bell:
 * it shows the alerts the server holds (a low-balance alert under its type's title), a transaction's
 * alert opens the transaction's detail with its account, a low-balance alert its account's
 * transactions, and deleting one asks the server to hide it.
 */
@RunWith(RobolectricTestRunner::class)
class AlertListJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun theServersAlertsAreListedAndADeletedOneIsHidden() {
        StubServer.start().reset()
        val main = DemoUser.signIn()
        main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.main_notification).actionView!!.performClick()
        val activity = TransactionScreens.open(StartApp.settle(main), "the bell")
        assertEquals(NotificationsActivity::class.java, activity.javaClass)
        val texts = StartApp.visibleTexts(activity)
        assertTrue(texts.toString(), texts.contains("Loyer SCI Exemple"))
        TransactionScreens.row(activity, R.id.rv_alerts, R.id.labelTextView, "Low balance")

        // A transaction's alert opens that transaction's detail.
        TransactionScreens.row(activity, R.id.rv_alerts, R.id.labelTextView, "Loyer SCI Exemple")
            .findViewById<View>(R.id.mainConstraintLayout).performClick()
        val detail = TransactionScreens.open(StartApp.settle(activity), "the alert row")
        assertEquals(TransactionDetailActivity::class.java, detail.javaClass)
        V1Client.idleUntil { StartApp.visibleTexts(detail).contains("Loyer SCI Exemple") }
        assertTrue(StartApp.visibleTexts(detail).toString(), StartApp.visibleTexts(detail).contains("Loyer SCI Exemple"))
        // with its account, as from a list
        V1Client.idleUntil { StartApp.visibleTexts(detail).contains("Banque Exemple - Compte courant") }
        assertTrue(StartApp.visibleTexts(detail).toString(), StartApp.visibleTexts(detail).contains("Banque Exemple - Compte courant"))

        // The low-balance alert opens its account's transactions (the Visa card's market of yesterday).
        TransactionScreens.row(activity, R.id.rv_alerts, R.id.labelTextView, "Low balance")
            .findViewById<View>(R.id.mainConstraintLayout).performClick()
        val list = TransactionScreens.open(StartApp.settle(activity), "the low-balance alert")
        assertEquals(TransactionsListActivity::class.java, list.javaClass)
        V1Client.idleUntil { StartApp.visibleTexts(list).contains("Marché du quartier") }
        assertTrue(StartApp.visibleTexts(list).toString(), StartApp.visibleTexts(list).contains("Marché du quartier"))

        TransactionScreens.row(activity, R.id.rv_alerts, R.id.labelTextView, "Loyer SCI Exemple")
            .findViewById<View>(R.id.deleteButtonView).performClick()
        StartApp.settle(activity)

        val hidden = StubServer.start().actions("HideAlertAction").single().toString()
        assertTrue(hidden, hidden.contains("51"))
        assertEquals(false, StartApp.visibleTexts(activity).contains("Loyer SCI Exemple"))
    }

    /** A long press flips an alert without a category to its check face, and a second one flips it back. */
    @Test
    fun anAlertWithoutACategoryIsFlippedAndBack() {
        StubServer.start().reset()
        val alerts = StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("alerts")
        alerts.add(alerts[0].deepCopy().asJsonObject.apply {
            remove("categoryId")
            addProperty("id", "53")
            addProperty("type", "HighDeposit")
            addProperty("label", "Virement salaire")
            addProperty("amount", 2100.0)
        })
        val main = DemoUser.signIn()
        main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.main_notification).actionView!!.performClick()
        val activity = TransactionScreens.open(StartApp.settle(main), "the bell")
        val row = TransactionScreens.row(activity, R.id.rv_alerts, R.id.labelTextView, "Virement salaire")
        val face = row.findViewById<View>(R.id.mainConstraintLayout)

        face.performLongClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(row.findViewById<View>(R.id.iconView).isShown)

        face.performLongClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(row.findViewById<View>(R.id.iconView).isShown)
        assertTrue(StartApp.visibleTexts(activity).contains("Virement salaire"))
    }
}
