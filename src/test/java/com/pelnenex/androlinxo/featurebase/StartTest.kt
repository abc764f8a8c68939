/*
 * Drives the app from the outside through StartApp's helpers, with the stub server started once
 * for the class. The first test follows the activities that the launcher intent starts and checks
 * where they settle. The second signs in through DemoUser, reads the main screen's visible texts
 * for the three tab labels, then taps the menu tab and settles again before looking for the
 * settings row.
 */
package com.pelnenex.androlinxo.featurebase

import android.view.View
import com.pelnenex.androlinxo.featurebase.ui._v2.MainPelnenexActivity
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.LoginProcessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testing.DemoUser

/** The program's start: from the launcher, a user with no session reaches the login flow; a user who signs in, the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun withoutSessionTheLauncherLeadsToTheLoginFlow() {
        // Follows up to twenty started activities and returns the last one that settled, so the
        // assert checks the final screen and not the first one started.
        val screen = StartApp.startFromLauncher()
        assertEquals(LoginProcessActivity::class.java, screen.javaClass)
    }

    @Test
    fun aSignedInUserReachesTheMainScreenAndItsTabs() {
        val main = DemoUser.signIn()
        assertEquals(MainPelnenexActivity::class.java, main.javaClass)
        val texts = StartApp.visibleTexts(main)
        // The whole text list is the failure message, so a missing tab label shows what the screen
        // did show.
        for (tab in listOf(R.string.p4_tab_overview, R.string.p4_tab_analysis, R.string.p4_tab_menu)) {
            assertTrue(texts.toString(), texts.contains(main.getString(tab)))
        }

        // The menu tab shows the settings.
        main.findViewById<View>(R.id.actionMenu).performClick()
        // The intent that settle returns is ignored, so the settings row has to appear inside the
        // same main activity.
        StartApp.settle(main)
        val settings = StartApp.visibleTexts(main)
        assertTrue(settings.toString(), settings.contains(main.getString(R.string.settings_row_pin)))
    }
}
