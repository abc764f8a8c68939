package com.pelnenex.androlinxo.featurebase

import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.LoginProcessActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** The program's start: from the launcher, a user with no session reaches the login flow. */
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
        val screen = StartApp.startFromLauncher()
        assertEquals(LoginProcessActivity::class.java, screen.javaClass)
    }
}
