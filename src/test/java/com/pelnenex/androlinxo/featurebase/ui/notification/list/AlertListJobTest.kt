package com.pelnenex.androlinxo.featurebase.ui.notification.list

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.NotificationsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testing.DemoUser
import testing.TransactionScreens

/**
 * The alerts list of the signed-in demo user, from the launcher through the accounts tab's bell:
 * it shows the alerts the server holds (a low-balance alert under its type's title), and deleting one asks the server to hide it.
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
        assertTrue(texts.toString(), texts.contains("Low balance"))

        TransactionScreens.row(activity, R.id.rv_alerts, R.id.labelTextView, "Loyer SCI Exemple")
            .findViewById<View>(R.id.deleteButtonView).performClick()
        StartApp.settle(activity)

        val hidden = StubServer.start().actions("HideAlertAction").single().toString()
        assertTrue(hidden, hidden.contains("51"))
        assertEquals(false, StartApp.visibleTexts(activity).contains("Loyer SCI Exemple"))
    }
}
