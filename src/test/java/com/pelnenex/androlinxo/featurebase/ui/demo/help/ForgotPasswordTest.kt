/*
 * Walks from the launcher to the sign-in step, then to the help screen, then to the reset-password
 * web page. At each step it checks the class named by the intent that StartApp.settle returns, and
 * builds the next activity from that intent. The last check only looks at the web page intent's
 * extras as text.
 */
package com.pelnenex.androlinxo.featurebase.ui.demo.help

import android.view.View
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.LoginProcessActivity
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** The forgotten-password job: from the sign-in step, the help screen leads to the server's reset page. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun theSignInStepOpensTheResetPasswordPage() {
        // screen is a var because it is replaced by the login-process activity once the sign-in
        // button has started it.
        var screen = StartApp.startFromLauncher()
        screen.findViewById<View>(R.id.signInButton).performClick()
        // If settle returns null, screen stays the launcher screen, and the next findViewById runs
        // against that screen.
        StartApp.settle(screen)?.let { screen = Robolectric.buildActivity(LoginProcessActivity::class.java, it).setup().get() }
        screen.findViewById<View>(R.id.forgotPasswordButton).performClick()
        // If no activity was started, the !! throws here.
        val help = StartApp.settle(screen)!!
        assertEquals(HelpActivity::class.java.name, help.component!!.className)

        val helpScreen = Robolectric.buildActivity(HelpActivity::class.java, help).setup().get()
        StartApp.settle(helpScreen)
        helpScreen.findViewById<View>(R.id.tv_forgot_password).performClick()
        val page = StartApp.settle(helpScreen)!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // Searching the extras' text means the test does not depend on which extra key holds the
        // URL.
        assertTrue(page.extras.toString(), page.extras.toString().contains("/resetpassword"))
    }
}
