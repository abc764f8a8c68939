package addbank

import android.app.Activity
import android.app.ComponentCaller
import android.net.Uri
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.addbank.BankFragment
import app.bank.countryfilter.AddBankCountryFilterDialogFragment
import app.analytics.BottomSheetMenuFragment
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
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import okhttp3.OkHttpClient
import okhttp3.Request
import stubs.server.StubServer
import testing.DemoUser
import testing.V1Client
import testing.WebLinks
import testing9.Screens
import java.util.Locale

/**
 * The add-bank job of a new user: from the congratulations step, the server's banks, then the
 * chosen bank's credentials and its sync, or a bank that authorizes on its own page and sends the user
 * back; a bank not listed asked for; a bank added again attached to the user's connection.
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
        val screen = serverBanks(signUp("first.bank@example.com"))
        val texts = StartApp.visibleTexts(screen)
        assertTrue(texts.toString(), texts.contains("Banque Exemple"))

        // The bank has branches: the group step lists them.
        rowWith(screen, "Banque Exemple").performClick()
        StartApp.settle(screen)
        rowWith(screen, "Paris").performClick()
        StartApp.settle(screen)
        val form = StartApp.visibleTexts(screen)
        assertTrue(form.toString(), form.contains("Identifiant"))

        // A wrong password: the sync step shows the refusal with its back button (shown only then), which returns
        // to the bank's form at its first field, emptied (not the last value typed, the password, in clear).
        typeCredentials(screen, "demo", "0000")
        assertEquals(0, StubServer.start().user("first.bank@example.com").getAsJsonArray("accountGroups").size())
        shown<View>(screen, R.id.bBack).performClick()
        StartApp.settle(screen)
        assertTrue(StartApp.visibleTexts(screen).toString(), StartApp.visibleTexts(screen).contains("Identifiant"))
        assertEquals("", shown<EditText>(screen, R.id.etId).text.toString())

        // The bank's fields one after the other; the sync step then has the server connect the bank with them.
        typeCredentials(screen, "demo", "1234")
        val connection = StubServer.start().user("first.bank@example.com").getAsJsonArray("accountGroups").single().asJsonObject
        assertEquals("101", connection.get("providerId").asString)
        assertEquals("{\"login\":\"demo\",\"password\":\"1234\"}", connection.get("credentials").toString())
    }

    @Test
    fun aNewUserAddsARedirectBankOnItsOwnPage() {
        val screen = serverBanks(signUp("redirect.bank@example.com"))
        // A bank with only an open-banking channel: the redirect step offers its page.
        rowWith(screen, "Banque Directe").performClick()
        StartApp.settle(screen)
        shown<View>(screen, R.id.forwardButton).performClick()
        val page = StartApp.settle(screen)
        assertNotNull(page)
        assertEquals(RedirectWebViewActivity::class.java.name, page!!.component!!.className)
        assertTrue(page.getStringExtra("url").toString(), page.getStringExtra("url")!!.contains("/authorize?state="))

        // The bank's page sends the user back to the app's link: the web view hands it to the login process,
        // whose sync step reads the authorized connection (AisResultHandler) and lists its accounts.
        val web = Robolectric.buildActivity(RedirectWebViewActivity::class.java, page).setup().get()
        val bank = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page.getStringExtra("url")!!).build()).execute()
        val back = Uri.parse(bank.header("Location"))
        assertTrue(WebLinks.follow(web.binding.webView, back))
        val link = shadowOf(web).nextStartedActivity
        assertEquals(LoginProcessActivity::class.java.name, web.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // The login process is single-task: Android hands the link to the running screen.
        (screen as LoginProcessActivity).onNewIntent(link, ReflectionHelpers.callConstructor(ComponentCaller::class.java,
            ClassParameter.from(IBinder::class.java, null), ClassParameter.from(IBinder::class.java, null)))
        StartApp.settle(screen)
        val sync = StartApp.visibleTexts(screen)
        assertTrue(sync.toString(), sync.contains("Compte Directe"))
    }

    @Test
    fun aNewUserFiltersTheBanksByCountryAndAsksForABankNotListed() {
        // Every demo bank is French: one of another country (its code ISO alpha-3, as the filter names countries).
        val providers = StubServer.start().state.root.getAsJsonArray("providers")
        providers.add(providers[0].deepCopy().asJsonObject.apply {
            addProperty("id", "190")
            addProperty("name", "Beispielbank")
            addProperty("country_code", "DEU")
        })
        try {
            // The popular banks' country flag opens the country list (AddBankCountryFilterDialogFragment); one keeps that country's banks.
            val screen = signUp("bank.request@example.com")
            screen.findViewById<View>(R.id.addBankButton).performClick()
            StartApp.settle(screen)
            assertTrue(StartApp.visibleTexts(screen).toString(), !StartApp.visibleTexts(screen).contains("Beispielbank"))
            shown<View>(screen, R.id.countryFilterLayout).performClick()
            StartApp.settle(screen)
            val popular = (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AddBankPopularFragment>().single { it.isVisible }
            val list = popular.childFragmentManager.fragments.filterIsInstance<AddBankCountryFilterDialogFragment>().single()
                .requireView().findViewById<RecyclerView>(R.id.recyclerView)
            val rows = (0 until list.childCount).map { list.getChildAt(it) }
            rows.single { it.findViewById<TextView>(R.id.fiName).text == Locale("", "DE").displayCountry }.performClick()
            StartApp.settle(screen)
            val popularGerman = StartApp.visibleTexts(screen)
            assertTrue(popularGerman.toString(), popularGerman.contains("Beispielbank") && !popularGerman.contains("Banque Exemple"))
            rowWith(screen, screen.getString(R.string.loginprocess_addbank_seemore_message_nonumber)).performClick()
            StartApp.settle(screen)

            // The country filter lists all countries first, then the banks' countries; one keeps that country's banks.
            shown<View>(screen, R.id.countryFilterLayout).performClick()
            StartApp.settle(screen)
            val banks = screen.supportFragmentManager.fragments.filterIsInstance<BankFragment>().single { it.isVisible }
            val countries = banks.childFragmentManager.fragments.filterIsInstance<BottomSheetMenuFragment>().single()
                .requireView().findViewById<LinearLayout>(R.id.bottomSheetMenuItems)
            val names = (0 until countries.childCount).map { (countries.getChildAt(it) as TextView).text.toString() }
            val germany = Locale("", "DE").displayCountry
            assertEquals(listOf(screen.getString(R.string.loginprocess_addbank_country_filter_default_name), Locale.FRANCE.displayCountry, germany), names)
            countries.getChildAt(names.indexOf(germany)).performClick()
            StartApp.settle(screen)
            val german = StartApp.visibleTexts(screen)
            assertTrue(german.toString(), german.contains("Beispielbank") && !german.contains("Banque Exemple"))

            // Under the server's banks, the bank request form (BrileRa): its name and address go to the server.
            shown<View>(screen, R.id.brileRaButton).performClick()
            StartApp.settle(screen)
            type(shown(screen, R.id.etBankName), "Banque du Test")
            type(shown(screen, R.id.etBankAddress), "contact@banque-du-test.example")
            shown<View>(screen, R.id.btSendRequest).performClick()
            StartApp.settle(screen)
            val request = StubServer.start().actions("BankRequestAction").last()
            assertEquals("Banque du Test", request.get("bankName").asString)
            assertEquals("contact@banque-du-test.example", request.get("email").asString)
        } finally {
            StubServer.start().reset()
        }
    }

    @Test
    fun aBankAddedAgainIsAttachedToTheUsersConnection() {
        StubServer.start().reset()
        // Crédit Démo's connection has never reached its bank: its channel is empty, so adding that bank again
        // offers the connection to attach it to rather than a new one.
        val groups = StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("accountGroups")
        groups.map { it.asJsonObject }.single { it.get("id").asString == "12" }.addProperty("status", "None")
        val connections = Screens.fromSettingsTab(R.id.tv_accounts)
        V1Client.idleUntil { StartApp.visibleTexts(connections).contains("Crédit Démo") }
        shadowOf(connections).clickMenuItem(R.id.settings_add)
        val screen = Robolectric.buildActivity(LoginProcessActivity::class.java, StartApp.settle(connections)).setup().get()
        StartApp.settle(screen)
        rowWith(screen, screen.getString(R.string.loginprocess_addbank_seemore_message_nonumber)).performClick()
        StartApp.settle(screen)
        rowWith(screen, "Crédit Démo").performClick()
        StartApp.settle(screen)
        rowWith(screen, "Lyon").performClick()
        StartApp.settle(screen)
        val attach = StartApp.visibleTexts(screen)
        assertTrue(attach.toString(), attach.contains(screen.getString(R.string.loginprocess_attach_to_connection_title)))

        // The connection picked, the bank's form updates its credentials: no new connection.
        rowWith(screen, "Crédit Démo").performClick()
        StartApp.settle(screen)
        typeCredentials(screen, "demo", "1234")
        assertTrue(StubServer.start().received.toString(), StubServer.start().received.any { it.method == "PUT" && it.path.endsWith("/connections/12/channels/cd-12") })
        assertEquals(2, groups.size())
    }

    /** The bank's fields one after the other: the login, then on the next step the password, which the sync step sends. */
    private fun typeCredentials(screen: Activity, login: String, password: String) {
        type(shown(screen, R.id.etId), login)
        shown<View>(screen, R.id.btSync).performClick()
        StartApp.settle(screen)
        type(shown(screen, R.id.etId), password)
        shown<View>(screen, R.id.btForward).performClick()
        StartApp.settle(screen)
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

    /** The add-bank step from the congratulations step: the popular banks are the big French ones, the server's are under "see more". */
    private fun serverBanks(congratulations: Activity): Activity {
        congratulations.findViewById<View>(R.id.addBankButton).performClick()
        StartApp.settle(congratulations)
        rowWith(congratulations, congratulations.getString(R.string.loginprocess_addbank_seemore_message_nonumber)).performClick()
        StartApp.settle(congratulations)
        return congratulations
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
