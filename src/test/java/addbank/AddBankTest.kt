package addbank

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.LoginProcessActivity
import com.pelnenex.androlinxo.featurebase.ui.webview.redirect.RedirectWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * The add-bank job of a new user: from the congratulations step, the server's banks, then the
 * chosen bank's credentials and its sync, or a bank that authorizes on its own page.
 */
@RunWith(RobolectricTestRunner::class)
class AddBankTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun aNewUserAddsABankWithItsCredentials() {
        val screen = signUp("first.bank@example.com")
        screen.findViewById<View>(R.id.addBankButton).performClick()
        StartApp.settle(screen)
        // The popular banks are the big French ones; the server's banks are under "see more".
        rowWith(screen, screen.getString(R.string.loginprocess_addbank_seemore_message_nonumber)).performClick()
        StartApp.settle(screen)
        val texts = StartApp.visibleTexts(screen)
        assertTrue(texts.toString(), texts.contains("Banque Exemple"))

        // The bank has branches: the group step lists them.
        rowWith(screen, "Banque Exemple").performClick()
        StartApp.settle(screen)
        rowWith(screen, "Paris").performClick()
        StartApp.settle(screen)
        val form = StartApp.visibleTexts(screen)
        assertTrue(form.toString(), form.contains("Identifiant"))

        // The bank's fields one after the other; the sync step then has the server connect the bank with them.
        type(shown(screen, R.id.etId), "demo")
        shown<View>(screen, R.id.btSync).performClick()
        StartApp.settle(screen)
        type(shown(screen, R.id.etId), "1234")
        shown<View>(screen, R.id.btForward).performClick()
        StartApp.settle(screen)
        val connection = StubServer.start().user("first.bank@example.com").getAsJsonArray("accountGroups").single().asJsonObject
        assertEquals("101", connection.get("providerId").asString)
        assertEquals("{\"login\":\"demo\",\"password\":\"1234\"}", connection.get("credentials").toString())
    }

    @Test
    fun aNewUserAddsARedirectBankOnItsOwnPage() {
        val screen = signUp("redirect.bank@example.com")
        screen.findViewById<View>(R.id.addBankButton).performClick()
        StartApp.settle(screen)
        rowWith(screen, screen.getString(R.string.loginprocess_addbank_seemore_message_nonumber)).performClick()
        StartApp.settle(screen)
        // A bank with only an open-banking channel: the redirect step offers its page.
        rowWith(screen, "Banque Directe").performClick()
        StartApp.settle(screen)
        shown<View>(screen, R.id.forwardButton).performClick()
        val page = StartApp.settle(screen)
        assertNotNull(page)
        assertEquals(RedirectWebViewActivity::class.java.name, page!!.component!!.className)
        assertTrue(page.getStringExtra("url").toString(), page.getStringExtra("url")!!.contains("/authorize?state="))
    }

    /** Types the text key by key, as the user does (the field reacts to the first key). */
    private fun type(field: EditText, text: String) {
        for (key in text) {
            field.append(key.toString())
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The view of this id that the screen shows (steps left behind keep theirs). */
    private fun <T : View> shown(screen: Activity, id: Int): T {
        val found = ArrayList<View>()
        fun walk(v: View) {
            if (v.id == id && v.isShown) found.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(screen.window.decorView)
        @Suppress("UNCHECKED_CAST")
        return found.first() as T
    }

    /** The row of the shown list that holds the text. */
    private fun rowWith(screen: Activity, text: String): View {
        val found = ArrayList<View>()
        screen.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        var row = found.first()
        while ((row.parent as? View)?.let { it !is RecyclerView } == true) {
            row = row.parent as View
        }
        return row
    }

    /** Signs a new user up from the launcher, up to the congratulations step. */
    private fun signUp(email: String): Activity {
        var screen = StartApp.startFromLauncher()
        screen.findViewById<View>(R.id.signUpButton).performClick()
        StartApp.settle(screen)?.let { screen = Robolectric.buildActivity(LoginProcessActivity::class.java, it).setup().get() }
        screen.findViewById<EditText>(R.id.input).setText(email)
        StartApp.settle(screen)
        screen.findViewById<View>(R.id.btForward).performClick()
        StartApp.settle(screen)
        screen.findViewById<CompoundButton>(R.id.swAcceptCgu).isChecked = true
        screen.findViewById<EditText>(R.id.etPassword).setText("Secret-Pass1!")
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.btForward).performClick()
        StartApp.settle(screen)
        for (key in listOf(R.id.btKeyboard1, R.id.btKeyboard2, R.id.btKeyboard3, R.id.btKeyboard4, R.id.rlKeyboardValid)) {
            screen.findViewById<View>(key).performClick()
        }
        StartApp.settle(screen)
        return screen
    }
}
