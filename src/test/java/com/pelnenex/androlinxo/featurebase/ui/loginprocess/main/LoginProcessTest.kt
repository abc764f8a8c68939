package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import app.event.LoginLoaderFragment
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.DemoUser

/**
 * The login process from the program's start: the sign-in step refuses a wrong password; the bank's link
 * back to the app takes the running login process to its sync step.
 */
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

    @Test
    fun theBanksLinkBackTakesTheRunningLoginProcessToItsSyncStep() {
        val start = StartApp.startFromLauncher()
        val screen = Robolectric.buildActivity(LoginProcessActivity::class.java, start.intent).setup()
        StartApp.settle(screen.get())
        assertTrue(screen.get().supportFragmentManager.fragments.none { it is LoginLoaderFragment })

        // The login process is single-task: Android hands the bank's link to the running screen
        // through onNewIntent(Intent), as ActivityController.newIntent does.
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("pelnenexaisp://aisp?connection_id=12&state=demo")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StartApp.visibleTexts(screen.get()).toString(),
            screen.get().supportFragmentManager.fragments.any { it is LoginLoaderFragment && it.isVisible })
    }
}
