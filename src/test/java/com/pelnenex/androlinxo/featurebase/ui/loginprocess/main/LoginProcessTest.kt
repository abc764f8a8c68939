package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main

import android.view.View
import android.widget.EditText
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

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
        var screen = StartApp.startFromLauncher()
        screen.findViewById<View>(R.id.signInButton).performClick()
        StartApp.settle(screen)?.let { screen = Robolectric.buildActivity(LoginProcessActivity::class.java, it).setup().get() }
        screen.findViewById<EditText>(R.id.email).setText("demo@example.com")
        screen.findViewById<EditText>(R.id.password).setText("not the password")
        screen.findViewById<View>(R.id.connectButton).performClick()

        assertEquals(null, StartApp.settle(screen))
        assertEquals(LoginProcessActivity::class.java, screen.javaClass)
        assertTrue(screen.findViewById<View>(R.id.passwordErrorText).isShown)
    }
}
