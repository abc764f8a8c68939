package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main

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

/** The login process from the program's start: the sign-in step refuses a wrong password. */
@RunWith(RobolectricTestRunner::class)
class LoginProcessTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun aWrongPasswordKeepsTheSignInStepWithItsError() {
        val screen = DemoUser.sendSignIn("not the password")

        assertEquals(null, StartApp.settle(screen))
        assertEquals(LoginProcessActivity::class.java, screen.javaClass)
        assertTrue(screen.findViewById<View>(R.id.passwordErrorText).isShown)
    }
}
