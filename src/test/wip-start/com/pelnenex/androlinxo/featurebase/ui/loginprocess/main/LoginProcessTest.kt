package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main

import android.view.View
import android.widget.EditText
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui._v2.MainPelnenexActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testing.DemoUser

/** The login process from the program's start: signing in with the server's account, and a refused password. */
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
    fun theDemoUserSignsInAndReachesTheMainScreen() {
        val screen = DemoUser.signIn()
        assertEquals(MainPelnenexActivity::class.java, screen.javaClass)
    }

    @Test
    fun aWrongPasswordKeepsTheSignInStepWithItsError() {
        var screen = StartApp.startFromLauncher()
        screen.findViewById<View>(R.id.signInButton).performClick()
        StartApp.settle(screen)?.let { screen = Robolectric.buildActivity(LoginProcessActivity::class.java, it).setup().get() }
        screen.findViewById<EditText>(R.id.email).setText(DemoUser.EMAIL)
        screen.findViewById<EditText>(R.id.password).setText("not the password")
        screen.findViewById<View>(R.id.connectButton).performClick()

        assertEquals(null, StartApp.settle(screen))
        assertEquals(LoginProcessActivity::class.java, screen.javaClass)
        assertTrue(screen.findViewById<View>(R.id.passwordErrorText).isShown)
    }
}
