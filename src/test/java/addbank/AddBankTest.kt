package addbank

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.LoginProcessActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The add-bank job of a new user: from the congratulations step, the server's banks, then the chosen bank's credentials. */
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
    fun aNewUserPicksABankAndIsAskedItsCredentials() {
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
