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

/** The login process from the program's start: signing in with the server's demo account (under way: it stays in the login process). */
@RunWith(RobolectricTestRunner::class)
class LoginProcessSignInTest {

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
}
