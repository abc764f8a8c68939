package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.challenge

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
import stubs.server.StubServer
import testing.DemoUser
import testing.SyncScreens
import testing.V1Client

/**
 * The bank's strong-authentication challenge as its user meets it: a sync from the menu tab makes
 * Crédit Démo ask its SMS code, the challenge screen opens, the user types the code and confirms,
 * and the bank's sync ends on the server.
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
}
