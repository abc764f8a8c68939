package com.pelnenex.androlinxo.featurebase.ui.settings

import android.content.Intent
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.identity.email.change.SettingsChangeEmailActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.account.AccountSettingsActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.connections.ConnectionsSettingsActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.renew.RenewAccountActivity
import com.pelnenex.androlinxo.featurebase.ui.social.SocialActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.account.view.SelectCytaVoAccountActivity
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer
import testing.DemoUser
import testing9.Screens

/**
 * P9's jobs on the user's bank connections (loaded after sign-in from the server's polled events):
 * the settings tab's connections list, renewing a connection's accounts, the
 * personalised views an account can move to.
 */
@RunWith(RobolectricTestRunner::class)
class P9ConnectionJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    /** Each job starts from the data file's state (the sessions are kept). */
    @Before
    fun freshState() {
        StubServer.start().reset()
    }

    private fun intent(type: Class<*>) = Intent(RuntimeEnvironment.getApplication(), type)

    /** Settings tab -> e-mail: the new address and the password go to the server once confirmed. */
    @Test
    fun theConnectionsRowListsTheUsersBankConnections() {
        val screen = Screens.fromSettingsTab(R.id.tv_accounts)
        assertEquals(ConnectionsSettingsActivity::class.java, screen.javaClass)
        val texts = StartApp.visibleTexts(screen)
        assertTrue(texts.toString(), texts.contains("Banque Exemple"))
        assertTrue(texts.toString(), texts.contains("Crédit Démo"))
    }

    @Test
    fun renewingAConnectionAsksTheServerForItsAccountList() {
        DemoUser.signIn()
        Screens.open(
            RenewAccountActivity::class.java,
            intent(RenewAccountActivity::class.java).putExtra("intent_renew_bank_connection_id", "11")
        )
        val sync = StubServer.start().received.filter { it.method == "POST" && it.path.endsWith("connections/11/synchronize") }
        assertEquals(StubServer.start().received.toString(), 1, sync.size)
        assertTrue(sync[0].query, sync[0].query.contains("type=LIST_ACCOUNTS"))
    }

    /** The account's views screen lists the views it can move to, not the one it is in. */
    @Test
    fun theAccountsViewsScreenListsTheViewsItCanMoveTo() {
        val views = StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("views")
        views.add(JsonParser.parseString(
            """{"id": "32", "name": "Épargne", "color": {"code": "43A047", "name": "Vert"}, "accountIds": ["22"]}"""
        ))
        DemoUser.signIn()
        val screen = Screens.open(
            SelectCytaVoAccountActivity::class.java,
            intent(SelectCytaVoAccountActivity::class.java).putExtra("editAccountId", "21")
        )
        val texts = StartApp.visibleTexts(screen)
        assertTrue(texts.toString(), texts.contains("Épargne") && !texts.contains("Personnel"))

    }
}
