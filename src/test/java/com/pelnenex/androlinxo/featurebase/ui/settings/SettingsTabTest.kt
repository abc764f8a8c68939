package com.pelnenex.androlinxo.featurebase.ui.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.identity.connexion_logs.ConnexionLogsActivity
import com.pelnenex.androlinxo.featurebase.ui.identity.deleteuser.DeleteUserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testing.DemoUser

/**
 * The settings tab of the main screen, signed in as the demo user: its rows open the settings
 * screens (connection history, account deletion).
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

    /** Signs in and opens the settings tab from the main screen's menu. */
    private fun settingsTab(): Activity {
        val main = DemoUser.signIn()
        main.findViewById<View>(R.id.actionMenu).performClick()
        StartApp.settle(main)
        return main
    }

    /** Taps the row and gives the screen the app starts. */
    private fun tap(main: Activity, rowId: Int): Intent {
        val row = main.findViewById<View>(rowId)
        assertNotNull("the settings tab shows no ${main.resources.getResourceEntryName(rowId)}", row)
        row.performClick()
        return StartApp.settle(main) ?: throw AssertionError("tapping ${main.resources.getResourceEntryName(rowId)} opened nothing")
    }

    @Test
    fun theConnectionHistoryRowOpensTheLogsScreen() {
        val main = settingsTab()
        assertEquals(ConnexionLogsActivity::class.java.name, tap(main, R.id.tv_activity).component!!.className)
    }

    @Test
    fun theDeleteRowOpensTheAccountDeletionScreen() {
        val main = settingsTab()
        assertEquals(DeleteUserActivity::class.java.name, tap(main, R.id.tv_delete_account).component!!.className)
    }
}
