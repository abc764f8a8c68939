package app.sync

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.challenge.LoginProcessChallengeActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.DemoUser
import testing.V1Client

/**
 * The end of a sync that failed: the bank's code typed wrong makes the bank's sync fail on the
 * server, and the main screen that started the sync tells the user so (the sync-end error snackbar).
 */
@RunWith(RobolectricTestRunner::class)
class SyncEndSnackbarTest {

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

    /** The texts shown once the screen is laid out. */
    private fun laidOut(activity: Activity): List<String> {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        return StartApp.visibleTexts(activity)
    }

    @Test
    fun aWrongBankCodeEndsTheSyncWithTheErrorSnackbar() {
        server.reset()
        val main = DemoUser.signIn()
        main.findViewById<View>(R.id.actionMenu).performClick()
        StartApp.settle(main)
        main.findViewById<View>(R.id.tv_sync).performClick()
        val intent = nextStartedActivity()
        assertNotNull("no challenge screen after the sync: ${server.received}", intent)

        val challenge = Robolectric.buildActivity(LoginProcessChallengeActivity::class.java, intent).setup().get()
        StartApp.settle(challenge)
        challenge.findViewById<EditText>(R.id.etId).setText("000000")
        challenge.findViewById<View>(R.id.btOk).performClick()

        val error = main.getString(R.string.sync_end_snackbar_error)
        V1Client.idleUntil { laidOut(main).contains(error) }
        assertTrue(laidOut(main).toString(), laidOut(main).contains(error))
    }
}
