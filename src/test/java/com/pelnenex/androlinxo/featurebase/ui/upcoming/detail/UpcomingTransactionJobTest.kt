package com.pelnenex.androlinxo.featurebase.ui.upcoming.detail

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer
import testing.DemoUser

/**
 * The upcoming-transaction job of a signed-in user: a new upcoming transaction filled in on the
 * form of an account goes to the server; an incomplete one (no amount) is not sent.
 */
@RunWith(RobolectricTestRunner::class)
class UpcomingTransactionJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    private fun form(): UpcomingTransactionActivity {
        StubServer.start().reset()
        DemoUser.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), UpcomingTransactionActivity::class.java)
            .putExtra("editAccountId", "21")
        val activity = Robolectric.buildActivity(UpcomingTransactionActivity::class.java, intent).setup().get()
        StartApp.settle(activity)
        return activity
    }

    @Test
    fun aNewUpcomingTransactionGoesToTheServer() {
        val activity = form()
        activity.findViewById<EditText>(R.id.ut_pager_item_amount).setText("45")
        activity.findViewById<EditText>(R.id.etTransactionDetailLabel).setText("Abonnement salle de sport")
        activity.findViewById<View>(R.id.ut_screen_add).performClick()
        StartApp.settle(activity)

        val sent = StubServer.start().actions("AddUpcomingTransactionAction").single().toString()
        assertTrue(sent, sent.contains("Abonnement salle de sport"))
        assertTrue(sent, sent.contains("21"))
    }

    @Test
    fun withoutAnAmountNothingIsSent() {
        val activity = form()
        activity.findViewById<EditText>(R.id.etTransactionDetailLabel).setText("Sans montant")
        activity.findViewById<View>(R.id.ut_screen_add).performClick()
        StartApp.settle(activity)

        assertTrue(StubServer.start().actions("AddUpcomingTransactionAction").isEmpty())
    }
}
