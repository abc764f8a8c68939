package app.sync

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.challenge.LoginProcessChallengeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.DemoUser
import testing.V1Client

/**
 * The accounts sync as the signed-in user runs it: the settings tab's synchronize entry asks the
 * server to read every bank; the polled events of that sync reach the main screen, which keeps the
 * accounts shown and sends the user to the bank that asks a code (Crédit Démo's SMS challenge).
 */
@RunWith(RobolectricTestRunner::class)
class SyncJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    private val server = StubServer.start()

    /** Runs the main looper until the app starts an activity, for at most a minute (the polling's pace). */
    private fun nextStartedActivity(): Intent? {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    /** The texts shown once the screen is laid out (a list makes its rows on layout). */
    private fun laidOut(activity: Activity): List<String> {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        return StartApp.visibleTexts(activity)
    }

    private fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        StartApp.settle(activity)
    }

    @Test
    fun aSyncAfterSignInShowsTheAccountsAndSendsTheUserToTheBankThatAsksACode() {
        server.reset()
        val main = DemoUser.signIn()

        tap(main, R.id.actionMenu)
        tap(main, R.id.tv_sync)
        val challenge = nextStartedActivity()

        // Crédit Démo asks its SMS code: the challenge screen opens on that connection and that code.
        assertNotNull("no challenge screen after the sync: ${server.received}", challenge)
        assertEquals(LoginProcessChallengeActivity::class.java.name, challenge!!.component!!.className)
        assertEquals("12", challenge.getStringExtra("BANK_CONNECTION_ID_EXTRA"))
        assertEquals(listOf("otp", "validate"), challenge.getStringArrayExtra("OPERATION_UPDATE_INFOS_VALUES_EXTRA")!!.toList())
        // The synchronised connections' accounts are on the accounts tab: their total replaces the
        // empty one ("-").
        tap(main, R.id.actionOverview)
        val total = Regex("-?€[0-9,]+\\.[0-9]{2}")
        V1Client.idleUntil { laidOut(main).any { total.matches(it) } }
        assertTrue(laidOut(main).toString(), laidOut(main).any { total.matches(it) })
    }
}
