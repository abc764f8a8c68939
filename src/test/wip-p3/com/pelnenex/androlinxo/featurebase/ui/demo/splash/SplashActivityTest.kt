package com.pelnenex.androlinxo.featurebase.ui.demo.splash

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.collections2.SlideshowFragment
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.LoginProcessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun aSignedOutUserGoesFromTheSplashToTheSignInOrSignUpChoice() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash leaves once the API has started and its 2-second tracker wait is over.
        var next: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            next = shadowOf(splash).nextStartedActivity
        }
        assertEquals(LoginProcessActivity::class.java.name, next!!.component!!.className)

        val login = Robolectric.buildActivity(LoginProcessActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(login.supportFragmentManager.findFragmentById(R.id.flFragment) is SlideshowFragment)
        assertEquals("Sign in", login.findViewById<TextView>(R.id.signInButton).text.toString())
        assertEquals("Sign up", login.findViewById<TextView>(R.id.signUpButton).text.toString())
    }
}
