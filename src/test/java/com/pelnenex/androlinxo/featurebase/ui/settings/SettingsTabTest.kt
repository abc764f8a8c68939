package com.pelnenex.androlinxo.featurebase.ui.settings

import android.view.View
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.identity.connexion_logs.ConnexionLogsActivity
import com.pelnenex.androlinxo.featurebase.ui.identity.deleteuser.DeleteUserActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testing.V1Client
import testing9.Screens

/**
 * The settings tab of the main screen, signed in as the demo user: the connection history and the
 * account deletion.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    /** The job starts from the data file's state, and the deleted user comes back for the next classes. */
    @Before
    @After
    fun freshState() {
        StubServer.start().reset()
    }

    /**
     * Settings tab -> connection history: the sign-ins the server keeps for the user's devices are listed
     * (GetAuthorizedDevicesAction), this one among them; back, the delete row's screen, its button and the
     * confirmation's Delete ask the server to delete the user (DELETE v2.1/users/1).
     */
    @Test
    fun theConnectionHistoryListsTheSignInsThenTheAccountIsDeleted() {
        val main = Screens.settingsTab()
        val logs = Screens.fromSettingsTab(main, R.id.tv_activity)
        assertEquals(ConnexionLogsActivity::class.java, logs.javaClass)
        V1Client.idleUntil { StartApp.visibleTexts(logs).any { it.startsWith("Signed in at ") } }
        assertTrue(StartApp.visibleTexts(logs).toString(), StartApp.visibleTexts(logs).any { it.startsWith("Signed in at ") })
        logs.finish()

        val delete = Screens.fromSettingsTab(main, R.id.tv_delete_account)
        assertEquals(DeleteUserActivity::class.java, delete.javaClass)
        delete.findViewById<View>(R.id.deleteFragmentDeleteUserButton).performClick()
        StartApp.settle(delete)
        Screens.clickText(delete, delete.getString(R.string.delete))
        V1Client.idleUntil { StubServer.start().received.any { it.method == "DELETE" } }
        val deleted = StubServer.start().received.filter { it.method == "DELETE" && it.path.endsWith("v2.1/users/1") }
        assertEquals(StubServer.start().received.toString(), 1, deleted.size)
    }
}
