/*
 * Opens the credits screen from the settings tab of a freshly signed-in demo user and compares its
 * version line with the package's versionName. openFromSettings does the navigation for any row:
 * it resets the server, signs in, opens the menu tab, clicks the row, checks which class the
 * started intent names, and builds that activity from the intent.
 */
package com.pelnenex.androlinxo.featurebase.ui.demo

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testing.DemoUser

/** The credits, as the signed-in user opens them from the settings (menu tab). */
@RunWith(RobolectricTestRunner::class)
class SettingsDemoScreensTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun theCreditsShowTheAppVersion() {
        val credits = openFromSettings(R.id.tv_credit, CreditsActivity::class.java)
        // The version is read from the package manager, so the expected text follows the build
        // instead of a fixed string.
        val version = credits.packageManager.getPackageInfo(credits.packageName, 0).versionName
        // The expected text is the settings_version label, one space, then the version; for
        // example, label "Version" and version "3.2" give "Version 3.2".
        assertEquals(credits.getString(R.string.settings_version) + " " + version,
            credits.findViewById<TextView>(R.id.credit_version).text.toString())
    }

    private fun <T : Activity> openFromSettings(row: Int, type: Class<T>): T {
        StubServer.start().reset()
        val main = DemoUser.signIn()
        main.findViewById<View>(R.id.actionMenu).performClick()
        StartApp.settle(main)
        main.findViewById<View>(row).performClick()
        val intent = StartApp.settle(main)!!
        // buildActivity builds the given type whatever the intent names, so this check is what
        // ties the clicked row to the expected screen.
        assertEquals(type.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        StartApp.settle(screen)
        return screen
    }
}
