package com.pelnenex.androlinxo.featurebase.ui.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.identity.connexion_logs.ConnexionLogsActivity
import com.pelnenex.androlinxo.featurebase.ui.demo.splash.SplashActivity
import com.pelnenex.androlinxo.featurebase.ui.identity.deleteuser.DeleteUserActivity
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.LoginProcessActivity
import com.jakewharton.processphoenix.ProcessPhoenix
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.security.Permission
import stubs.server.StubServer
import testing.V1Client
import testing.Screens

/**
 * The settings tab of the main screen, signed in as the demo user: the connection history, the
 * account deletion and signing out.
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
     * (GetAuthorizedDevicesAction), this one among them, from this device; back, the delete row's screen, its
     * button and the confirmation's Delete ask the server to delete the user (DELETE v2.1/users/1), and the app
     * restarts (ProcessPhoenix, a declared activity, relaunches its DEFAULT activity) on its signed-out first screen.
     */
    @Test
    fun theConnectionHistoryListsTheSignInsThenTheAccountIsDeleted() {
        val main = Screens.settingsTab()
        val logs = Screens.fromSettingsTab(main, R.id.tv_activity)
        assertEquals(ConnexionLogsActivity::class.java, logs.javaClass)
        V1Client.idleUntil { StartApp.visibleTexts(logs).any { it.startsWith("Signed in at ") } }
        val signIns = StartApp.visibleTexts(logs).filter { it.startsWith("Signed in at ") }
        assertTrue(StartApp.visibleTexts(logs).toString(), signIns.isNotEmpty())
        val deletedDevice = logs.getString(R.string.connexion_logs_origin_deleted_device)
        assertTrue("this device's sign-ins name it: $signIns", signIns.none { it.contains(deletedDevice) })
        logs.finish()

        val delete = Screens.fromSettingsTab(main, R.id.tv_delete_account)
        assertEquals(DeleteUserActivity::class.java, delete.javaClass)
        delete.findViewById<View>(R.id.deleteFragmentDeleteUserButton).performClick()
        StartApp.settle(delete)
        val phoenix = untilExit { Screens.clickText(delete, delete.getString(R.string.delete)) }
        val deleted = StubServer.start().received.filter { it.method == "DELETE" && it.path.endsWith("v2.1/users/1") }
        assertEquals(StubServer.start().received.toString(), 1, deleted.size)

        val app = RuntimeEnvironment.getApplication()
        assertEquals(ProcessPhoenix::class.java.name, phoenix.component?.className)
        assertNotNull("the manifest declares ProcessPhoenix", app.packageManager.resolveActivity(phoenix, 0))
        val restart = phoenix.getParcelableArrayListExtra<Intent>("phoenix_restart_intents")!!.single()
        assertEquals(SplashActivity::class.java.name, restart.component?.className)
        assertEquals(LoginProcessActivity::class.java, StartApp.startFromLauncher().javaClass)
    }

    /** Settings tab -> sign out, confirmed: the app opens its sign-in screen once, not a second one over it. */
    @Test
    fun signingOutOpensTheSignInScreenOnce() {
        val main = Screens.settingsTab()
        main.findViewById<View>(R.id.tv_disconnect).performClick()
        StartApp.settle(main)
        val found = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView
            .findViewsWithText(found, main.getString(R.string.settings_disconnect_dialog_positive), View.FIND_VIEWS_WITH_TEXT)
        found.filterIsInstance<Button>().single().performClick()

        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = ArrayList<String?>()
        V1Client.idleUntil { generateSequence { app.nextStartedActivity }.forEach { started += it.component?.className }; started.isNotEmpty() }
        assertEquals(started.toString(), 1, started.count { it == LoginProcessActivity::class.java.name })
    }

    private class ExitRefused : SecurityException()

    /**
     * Runs [step] and the main looper until the app ends its process to restart (Runtime.exit, which would end
     * this JVM: refused here), for at most 20 s; gives the activity it started just before.
     */
    private fun untilExit(step: () -> Unit): Intent {
        var exited = false
        var started: Intent? = null
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                exited = true
                started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
                throw ExitRefused()
            }
        })
        try {
            step()
            V1Client.idleUntil { exited }
        } catch (e: ExitRefused) {
        } finally {
            System.setSecurityManager(null)
        }
        assertTrue("the app ends its process to restart", exited)
        return started!!
    }
}
