package com.pelnenex.androlinxo.featurebase.ui.demo.help

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The help job: the help screen's contact form sends the user's message to support. */
@RunWith(RobolectricTestRunner::class)
class ContactTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start()
        }
    }

    @Test
    fun theContactFormSendsEveryFieldOnceAllAreFilled() {
        // As the sign-in error dialog's help button opens it.
        val help = Robolectric.buildActivity(HelpActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), HelpActivity::class.java)).setup().get()
        StartApp.settle(help)
        help.findViewById<View>(R.id.tv_contact_form).performClick()
        StartApp.settle(help)
        val send = help.findViewById<View>(R.id.b_send)
        help.findViewById<EditText>(R.id.et_firstname).setText("Ada")
        help.findViewById<EditText>(R.id.et_lastname).setText("Lovelace")
        help.findViewById<EditText>(R.id.et_email).setText("ada@example.com")
        help.findViewById<EditText>(R.id.et_subject).setText("Sync")
        assertFalse(send.isEnabled)
        help.findViewById<EditText>(R.id.et_comment).setText("My bank does not sync.")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(send.isEnabled)
        send.performClick()
        StartApp.settle(help)

        val sent = server.received.last { it.action == "ContactSupportAction" }.body
        for (value in listOf("Ada", "Lovelace", "ada@example.com", "Sync", "My bank does not sync.")) {
            assertTrue(sent, sent.contains(value))
        }
    }
}
