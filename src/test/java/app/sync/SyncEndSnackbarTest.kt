package app.sync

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
import stubs.server.StubServer
import testing.DemoUser
import testing.SyncScreens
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

    @Test
    fun aWrongBankCodeEndsTheSyncWithTheErrorSnackbar() {
        server.reset()
        val main = DemoUser.signIn()
        val intent = SyncScreens.syncFromTheMenu(main)
        assertNotNull("no challenge screen after the sync: ${server.received}", intent)

        val challenge = Robolectric.buildActivity(LoginProcessChallengeActivity::class.java, intent).setup().get()
        StartApp.settle(challenge)
        challenge.findViewById<EditText>(R.id.etId).setText("000000")
        challenge.findViewById<View>(R.id.btOk).performClick()

        // The failure reaches the app at its next poll of the server's events (a few seconds apart).
        val error = main.getString(R.string.sync_end_snackbar_error)
        repeat(3) { V1Client.idleUntil { SyncScreens.laidOut(main).contains(error) } }
        assertTrue("${SyncScreens.laidOut(main)} ${server.received.mapNotNull { it.action }}", SyncScreens.laidOut(main).contains(error))
    }
}
