package com.pelnenex.androlinxo.featurebase.ui.notification.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.NotificationsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testing.DemoUser

/**
 * The alerts list of a signed-in user (the first tab of the notifications screen): it shows the
 * alerts the server holds, and deleting one asks the server to hide it.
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
        DemoUser.signIn()
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        StartApp.settle(activity)
        val texts = StartApp.visibleTexts(activity)
        assertTrue(texts.toString(), texts.contains("Loyer SCI Exemple"))

        val list = activity.findViewById<RecyclerView>(R.id.rv_alerts)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.labelTextView)?.text?.toString() == "Loyer SCI Exemple" }
        row.findViewById<View>(R.id.deleteButtonView).performClick()
        StartApp.settle(activity)

        val hidden = StubServer.start().actions("HideAlertAction").single().toString()
        assertTrue(hidden, hidden.contains("51"))
        assertEquals(false, StartApp.visibleTexts(activity).contains("Loyer SCI Exemple"))
    }
}
