package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.challenge

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import org.junit.Assert.assertEquals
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
import testing.SyncScreens
import testing.V1Client
import com.pelnenex.domain.provider.ChannelDefinitionCredential
import java.time.Duration

/**
 * The bank's strong-authentication challenge as its user meets it: a sync from the menu tab makes
 * Crédit Démo ask its SMS code, the challenge screen opens, the user types the code and confirms,
 * and the bank's sync ends on the server. A challenge with a time limit still runs out after the
 * user has left the screen and come back.
 */
@RunWith(RobolectricTestRunner::class)
class ChallengeJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    private val server = StubServer.start()

    private fun connectionStatus(id: String): String =
        server.user(DemoUser.EMAIL).getAsJsonArray("accountGroups").map { it.asJsonObject }
            .first { it.get("id").asString == id }.get("status").asString

    @Test
    fun theUserTypesTheBankCodeAndTheSyncEnds() {
        server.reset()
        val main = DemoUser.signIn()
        val intent = SyncScreens.syncFromTheMenu(main)
        assertNotNull("no challenge screen after the sync: ${server.received}", intent)
        assertEquals("ChallengeRequired", connectionStatus("12"))

        val challenge = Robolectric.buildActivity(LoginProcessChallengeActivity::class.java, intent).setup().get()
        StartApp.settle(challenge)
        val texts = StartApp.visibleTexts(challenge)
        assertTrue(texts.toString(), texts.contains("Code reçu par SMS"))
        challenge.findViewById<EditText>(R.id.etId).setText("123456")
        val ok = challenge.findViewById<View>(R.id.btOk)
        assertTrue("no OK button shown: $texts", ok.isShown)
        ok.performClick()
        V1Client.idleUntil { connectionStatus("12") == "Success" }
        assertEquals("Success", connectionStatus("12"))
        assertTrue(challenge.isFinishing)
    }

    @Test
    fun aTimedChallengeRunsOutAfterTheUserComesBack() {
        val credentials = arrayListOf(
            ChannelDefinitionCredential(id = "1", key = "otp", label = "Code valable {delay}", type = "TIMEOUT_MSG"),
            ChannelDefinitionCredential(id = "2", key = "otp", label = "Code reçu par SMS", type = "TEXT"))
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginProcessChallengeActivity::class.java)
            .putExtra("BANK_CONNECTION_ID_EXTRA", "12")
            .putExtra("CHANNEL_DEFINITION_ID_EXTRA", "sms")
            .putExtra("CHANNEL_DEFINITION_CREDENTIALS_EXTRA", credentials)
            .putExtra("OPERATION_UPDATE_INFOS_VALUES_EXTRA", arrayOf("otp.arg.delay=2"))
        val screen = Robolectric.buildActivity(LoginProcessChallengeActivity::class.java, intent).setup()
        // The user leaves the screen (to the bank's app) and comes back to it.
        screen.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(StartApp.visibleTexts(screen.get()).toString(), screen.get().isFinishing)
    }
}
