package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.terms.v2.LoginProcessTermsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.V1Client

/** The sign-up job from the program's start: a new e-mail and password open an account on the server. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start()
        }
    }

    @Test
    fun aNewUserSignsUpWithEmailAndPassword() {
        var screen = StartApp.startFromLauncher()
        screen.findViewById<View>(R.id.signUpButton).performClick()
        StartApp.settle(screen)?.let { screen = Robolectric.buildActivity(LoginProcessActivity::class.java, it).setup().get() }
        screen.findViewById<EditText>(R.id.input).setText("new.user@example.com")
        StartApp.settle(screen)
        screen.findViewById<View>(R.id.btForward).performClick()
        V1Client.idleUntil { screen.findViewById<View>(R.id.tvAcceptCgu)?.isShown == true }

        // The terms link of the step opens the terms page (LoginProcessTermsActivity), to read, not to accept.
        val terms = screen.findViewById<TextView>(R.id.tvAcceptCgu)
        (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java).first().onClick(terms)
        val page = StartApp.settle(screen)!!
        val reader = Robolectric.buildActivity(LoginProcessTermsActivity::class.java, page).setup().get()
        assertEquals("https://legal.example/terms/cgu.html", shadowOf(reader.binding.webView).lastLoadedUrl)

        // The password rules: 12 to 40 characters with a digit, a lower and an upper case letter and a symbol.
        screen.findViewById<CompoundButton>(R.id.swAcceptCgu).isChecked = true
        screen.findViewById<EditText>(R.id.etPassword).setText("secret-pass1")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.findViewById<View>(R.id.btForward).isEnabled)
        screen.findViewById<EditText>(R.id.etPassword).setText("Secret-Pass1!")
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.btForward).performClick()
        V1Client.idleUntil { screen.findViewById<View>(R.id.btKeyboard1)?.isShown == true }

        val signUp = server.received.last { it.action == "SignUpAction" }
        assertTrue(signUp.body, signUp.body.contains("new.user@example.com"))
        // The new account chooses its PIN on the keypad: the valid key waits for the four digits (the back key
        // works meanwhile), then the login process congratulates it.
        val valid = screen.findViewById<View>(R.id.rlKeyboardValid)
        for (key in listOf(R.id.btKeyboard1, R.id.btKeyboard2, R.id.btKeyboard3)) {
            screen.findViewById<View>(key).performClick()
        }
        assertFalse(valid.isEnabled)
        assertTrue(screen.findViewById<View>(R.id.rlKeyboardBottomLeft).isEnabled)
        screen.findViewById<View>(R.id.btKeyboard4).performClick()
        assertTrue(valid.isEnabled)
        valid.performClick()
        V1Client.idleUntil { screen.findViewById<View>(R.id.congratTitle)?.isShown == true }
        assertTrue(StartApp.visibleTexts(screen).toString(), screen.findViewById<View>(R.id.congratTitle)?.isShown == true)
    }
}
