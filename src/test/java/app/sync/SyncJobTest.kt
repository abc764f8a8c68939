package app.sync

import android.view.View
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import app.helpers.MainApplication
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.challenge.LoginProcessChallengeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testing.DemoUser
import testing.SyncScreens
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

    @Test
    fun aSyncAfterSignInShowsTheAccountsAndSendsTheUserToTheBankThatAsksACode() {
        server.reset()
        val main = DemoUser.signIn()

        val challenge = SyncScreens.syncFromTheMenu(main)

        // Crédit Démo asks its SMS code: the challenge screen opens on that connection and that code.
        assertNotNull("no challenge screen after the sync: ${server.received}", challenge)
        assertEquals(LoginProcessChallengeActivity::class.java.name, challenge!!.component!!.className)
        assertEquals("12", challenge.getStringExtra("BANK_CONNECTION_ID_EXTRA"))
        assertEquals(listOf("otp", "validate"), challenge.getStringArrayExtra("OPERATION_UPDATE_INFOS_VALUES_EXTRA")!!.toList())
        // The synchronised connections' accounts are on the accounts tab: their total replaces the
        // empty one ("-").
        main.findViewById<View>(R.id.actionOverview).performClick()
        StartApp.settle(main)
        val total = Regex("-?€[0-9,]+\\.[0-9]{2}")
        V1Client.idleUntil { SyncScreens.laidOut(main).any { total.matches(it) } }
        assertTrue(SyncScreens.laidOut(main).toString(), SyncScreens.laidOut(main).any { total.matches(it) })
    }

    @Test
    fun aSyncDropsTheConnectionThatTheServerNoLongerHas() {
        server.reset()
        val main = DemoUser.signIn()
        val repository = MainApplication.appComponent().accountsRepositoryProvider.get()
        fun ids() = repository.getBankConnections().mapNotNull { it?.id }
        V1Client.idleUntil { ids().size == 2 }
        assertEquals(listOf("11", "12"), ids().sorted())

        // Banque Exemple is deleted elsewhere (the user's other device): the server no longer has it or its accounts.
        val user = server.user(DemoUser.EMAIL)
        user.getAsJsonArray("accountGroups").removeAll { it.asJsonObject.get("id").asString == "11" }
        user.getAsJsonArray("accounts").removeAll { it.asJsonObject.get("accountGroupId").asString == "11" }
        SyncScreens.syncFromTheMenu(main)

        V1Client.idleUntil { ids() == listOf("12") }
        assertEquals(listOf("12"), ids())
    }
}
