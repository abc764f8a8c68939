package com.pelnenex.androlinxo.featurebase.ui.notification.list

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.NotificationsActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testing.DemoUser
import testing.TransactionScreens
import testing.V1Client

/**
 * The alerts list of the signed-in demo user, from the launcher through the accounts tab's bell:
 * it shows the alerts the server holds (a low-balance alert under its type's title), a transaction's
 * alert opens the transaction's detail, and deleting one asks the server to hide it.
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
        // The server's transaction alert links its transaction (the rent of 4 days ago), as the app reads an alert's item URL.
        StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("alerts")[0].asJsonObject.addProperty("itemUrl", "pelnenex://transaction?id=102")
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

        TransactionScreens.row(activity, R.id.rv_alerts, R.id.labelTextView, "Loyer SCI Exemple")
            .findViewById<View>(R.id.deleteButtonView).performClick()
        StartApp.settle(activity)

        val hidden = StubServer.start().actions("HideAlertAction").single().toString()
        assertTrue(hidden, hidden.contains("51"))
        assertEquals(false, StartApp.visibleTexts(activity).contains("Loyer SCI Exemple"))
    }
}
