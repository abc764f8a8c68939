/*
 * Reaches the help screen through a refused sign-in. A second user holding this device's id is
 * added on the stub server, the demo user's sign-in is then refused, and the error dialog's help
 * button opens the help screen. The contact form is then filled one field at a time. The send
 * button must stay disabled while the comment is empty and become enabled once it is filled. The
 * last ContactSupportAction request must contain every value typed. The server is kept in the
 * companion so the test can reach its state and recorded requests.
 */
package com.pelnenex.androlinxo.featurebase.ui.demo.help

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.helpers.BaseApplication
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import testing.DemoUser
import testing.TrendsScreens

/** The help job: the help screen's contact form (from the sign-in's device-in-use dialog) sends the user's message to support. */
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
        // Another user has authorised this device: the demo user's sign-in on it is refused as in use,
        // and the error dialog's help button opens the help screen.
        server.reset()
        // The device id is the running application's own, so the added user holds exactly the
        // device this sign-in comes from.
        val device = JsonObject().apply { addProperty("deviceId", (RuntimeEnvironment.getApplication() as BaseApplication).deviceId) }
        server.state.root.getAsJsonArray("users").add(JsonObject().apply {
            addProperty("email", "other@example.com")
            add("devices", JsonArray().apply { add(device) })
        })
        val screen = DemoUser.sendSignIn(DemoUser.PASSWORD)
        StartApp.settle(screen)
        val dialog = ShadowDialog.getLatestDialog()
        // The help button is the first Button in the dialog whose text is the help string; first
        // throws if there is none.
        val helpButton = TrendsScreens.views(dialog.window!!.decorView).filterIsInstance<Button>().first { it.text == screen.getString(R.string.help) }
        helpButton.performClick()
        val opened = StartApp.settle(screen)
        server.reset()
        assertEquals(HelpActivity::class.java.name, opened?.component?.className)
        val help = Robolectric.buildActivity(HelpActivity::class.java, opened).setup().get()
        StartApp.settle(help)
        help.findViewById<View>(R.id.tv_contact_form).performClick()
        StartApp.settle(help)
        val send = help.findViewById<View>(R.id.b_send)
        help.findViewById<EditText>(R.id.et_firstname).setText("Ada")
        help.findViewById<EditText>(R.id.et_lastname).setText("Lovelace")
        help.findViewById<EditText>(R.id.et_email).setText("ada@example.com")
        help.findViewById<EditText>(R.id.et_subject).setText("Sync")
        // With four of the five fields filled and the comment still empty, sending must not be
        // possible.
        assertFalse(send.isEnabled)
        help.findViewById<EditText>(R.id.et_comment).setText("My bank does not sync.")
        // The main looper is idled so that any work the last text change posted runs before the
        // enabled state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(send.isEnabled)
        send.performClick()
        StartApp.settle(help)

        // last picks the most recent matching request, and throws if none was recorded.
        val sent = server.received.last { it.action == "ContactSupportAction" }.body
        // Each of the five typed values must appear somewhere in the body; the body is the failure
        // message.
        for (value in listOf("Ada", "Lovelace", "ada@example.com", "Sync", "My bank does not sync.")) {
            assertTrue(sent, sent.contains(value))
        }
    }
}
