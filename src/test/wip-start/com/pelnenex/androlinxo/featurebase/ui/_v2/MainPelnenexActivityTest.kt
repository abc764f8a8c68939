package com.pelnenex.androlinxo.featurebase.ui._v2

import android.view.View
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testing.DemoUser

/** The main screen after signing in: the accounts tab shows the server's accounts, the menu switches tabs. */
@RunWith(RobolectricTestRunner::class)
class MainPelnenexActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun theAccountsTabShowsTheServersAccountsAndTheMenuOpensTheSettingsTab() {
        val main = DemoUser.signIn()
        assertEquals(MainPelnenexActivity::class.java, main.javaClass)
        val accounts = StartApp.visibleTexts(main)
        assertTrue(accounts.toString(), accounts.contains("Compte courant"))

        main.findViewById<View>(R.id.actionMenu).performClick()
        StartApp.settle(main)
        val settings = StartApp.visibleTexts(main)
        assertTrue(settings.toString(), settings.contains(main.getString(R.string.settings_row_security)))
        assertTrue(settings.toString(), !settings.contains("Compte courant"))
    }
}
