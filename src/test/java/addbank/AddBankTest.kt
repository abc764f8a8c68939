package addbank

import android.app.Activity
import android.app.ComponentCaller
import android.content.Intent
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
import bankid.TeltaTixFragment
import app.bank.countryfilter.AddBankCountryFilterDialogFragment
import app.analytics.BottomSheetMenuFragment
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui._v2.MainPelnenexActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import okhttp3.OkHttpClient
import okhttp3.Request
import stubs.server.StubServer
import testing.DemoUser
import testing.TrendsScreens
import testing.V1Client
import testing.WebLinks
import testing.Screens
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
        rowWith(screen, "Paris").performClick()
        waitFor(screen, "Identifiant")
        val form = StartApp.visibleTexts(screen)
        assertTrue(form.toString(), form.contains("Identifiant"))

        // A wrong password: the sync step shows the refusal with its back button (shown only then), which returns
        // to the bank's form at its first field, emptied (not the last value typed, the password, in clear).
        typeCredentials(screen, "demo", "0000")
        waitFor(screen, screen.getString(R.string.loginprocess_loader_error_other_title))
        shown<View>(screen, R.id.bBack).performClick()
        assertEquals(0, StubServer.start().user("first.bank@example.com").getAsJsonArray("accountGroups").size())
        waitFor(screen, "Identifiant")
        assertTrue(StartApp.visibleTexts(screen).toString(), StartApp.visibleTexts(screen).contains("Identifiant"))
        assertEquals("", shown<EditText>(screen, R.id.etId).text.toString())

        // The bank's fields one after the other; the sync step then has the server connect the bank with them,
        // and once the sync ends the login process hands over to the main screen.
        typeCredentials(screen, "demo", "1234")
        handsOverToTheMainScreen(screen, "Compte joint")
        val connection = StubServer.start().user("first.bank@example.com").getAsJsonArray("accountGroups").single().asJsonObject
        assertEquals("101", connection.get("providerId").asString)
        assertEquals("{\"login\":\"demo\",\"password\":\"1234\"}", connection.get("credentials").toString())
    }

    @Test
    fun aNewUserAddsARedirectBankOnItsOwnPage() {
        val screen = serverBanks(signUp("redirect.bank@example.com"))
        // A bank with only an open-banking channel: the redirect step offers its page.
        rowWith(screen, "Banque Directe").performClick()
        shown<View>(screen, R.id.forwardButton).performClick()
        val page = StartApp.settle(screen)
        assertNotNull(page)
        assertEquals(RedirectWebViewActivity::class.java.name, page!!.component!!.className)
        assertTrue(page.getStringExtra("url").toString(), page.getStringExtra("url")!!.contains("/authorize?state="))

        // The bank's page sends the user back to the app's link: the web view hands it to the login process,
        // whose sync step reads the authorized connection (AisResultHandler), syncs it, then hands over to the main screen.
        val web = Robolectric.buildActivity(RedirectWebViewActivity::class.java, page).setup().get()
        val bank = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page.getStringExtra("url")!!).build()).execute()
        val back = Uri.parse(bank.header("Location"))
        assertTrue(WebLinks.follow(web.binding.webView, back))
        val link = shadowOf(web).nextStartedActivity
        assertEquals(LoginProcessActivity::class.java.name, web.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        assertTrue(web.isFinishing) // the app's link closes the web view
        // The login process is single-task: Android hands the link to the running screen.
        (screen as LoginProcessActivity).onNewIntent(link, ReflectionHelpers.callConstructor(ComponentCaller::class.java,
            ClassParameter.from(IBinder::class.java, null), ClassParameter.from(IBinder::class.java, null)))
        handsOverToTheMainScreen(screen, "Compte Directe")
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
            // The list opens on the most used banks: those of the server's that the app ranks first (ProviderController).
            screen.findViewById<View>(R.id.addBankButton).performClick()
            waitFor(screen, "Banque Directe")
            assertTrue(StartApp.visibleTexts(screen).toString(), !StartApp.visibleTexts(screen).contains("Beispielbank"))
            // The flag lists the countries loaded when it is tapped (they load beside the banks): tapped once they are there.
            val popular = (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AddBankPopularFragment>().single { it.isVisible }
            V1Client.idleUntil { popular.addBankAllViewModel.countries.any { it.code == "DEU" } }
            shown<View>(screen, R.id.countryFilterLayout).performClick()
            StartApp.settle(screen)
            val list = popular.childFragmentManager.fragments.filterIsInstance<AddBankCountryFilterDialogFragment>().single()
                .requireView().findViewById<RecyclerView>(R.id.recyclerView)
            val rows = (0 until list.childCount).map { list.getChildAt(it) }
            rows.single { it.findViewById<TextView>(R.id.fiName).text == Locale("", "DE").displayCountry }.performClick()
            waitFor(screen, "Beispielbank")
            val popularGerman = StartApp.visibleTexts(screen)
            assertTrue(popularGerman.toString(), popularGerman.contains("Beispielbank") && !popularGerman.contains("Banque Exemple"))
            rowWith(screen, screen.getString(R.string.loginprocess_addbank_seemore_message_nonumber)).performClick()
            V1Client.idleUntil { screen.supportFragmentManager.fragments.any { it is BankFragment && it.isVisible } }
            // Back from all the banks, the most used ones again; then all the banks once more.
            screen.onBackPressed()
            V1Client.idleUntil { popular.isVisible }
            waitFor(screen, "Banque Directe")
            rowWith(screen, screen.getString(R.string.loginprocess_addbank_seemore_message_nonumber)).performClick()
            V1Client.idleUntil { screen.supportFragmentManager.fragments.any { it is BankFragment && it.isVisible } }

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
            V1Client.idleUntil { StartApp.visibleTexts(screen).let { it.contains("Beispielbank") && !it.contains("Banque Exemple") } }
            val german = StartApp.visibleTexts(screen)
            assertTrue(german.toString(), german.contains("Beispielbank") && !german.contains("Banque Exemple"))
            // The bank request row stands under the banks found, not above them.
            var suggest: View = shown(screen, R.id.brileRaButton)
            while (suggest.parent !is RecyclerView) suggest = suggest.parent as View
            val results = suggest.parent as RecyclerView
            val bankRow = (0 until results.childCount).first { i ->
                ArrayList<View>().also { results.getChildAt(i).findViewsWithText(it, "Beispielbank", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
            }
            assertTrue("bank row $bankRow, request row ${results.indexOfChild(suggest)}", bankRow < results.indexOfChild(suggest))

            // Under the server's banks, the bank request form (BrileRa): its name and address go to the server.
            shown<View>(screen, R.id.brileRaButton).performClick()
            type(shown(screen, R.id.etBankName), "Banque du Test")
            type(shown(screen, R.id.etBankAddress), "contact@banque-du-test.example")
            shown<View>(screen, R.id.btSendRequest).performClick()
            V1Client.idleUntil { StubServer.start().actions("BankRequestAction").isNotEmpty() }
            val request = StubServer.start().actions("BankRequestAction").last()
            assertEquals("Banque du Test", request.get("bankName").asString)
            assertEquals("contact@banque-du-test.example", request.get("email").asString)
        } finally {
            StubServer.start().reset()
        }
    }

    @Test
    fun theCountryListOpensAgainWhenTheScreenTurns() {
        val screen = signUp("bank.turn@example.com") as FragmentActivity
        screen.findViewById<View>(R.id.addBankButton).performClick()
        waitFor(screen, "Banque Directe")
        val popular = screen.supportFragmentManager.fragments.filterIsInstance<AddBankPopularFragment>().single { it.isVisible }
        V1Client.idleUntil { popular.addBankAllViewModel.countries.isNotEmpty() }
        shown<View>(screen, R.id.countryFilterLayout).performClick()
        StartApp.settle(screen)

        // The screen turns with the country list open: Android makes the list again, with its countries.
        val turned = ReflectionHelpers.getField<ActivityController<*>>(shadowOf(screen), "controller").recreate().get() as FragmentActivity
        StartApp.settle(turned)
        val list = turned.supportFragmentManager.fragments.filterIsInstance<AddBankPopularFragment>().single { it.isVisible }
            .childFragmentManager.fragments.filterIsInstance<AddBankCountryFilterDialogFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.fiName).text.toString() }
        assertTrue(names.toString(), names.contains(Locale.FRANCE.displayCountry))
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
        rowWith(screen, screen.getString(R.string.loginprocess_addbank_seemore_message_nonumber)).performClick()
        rowWith(screen, "Crédit Démo").performClick()
        rowWith(screen, "Lyon").performClick()
        waitFor(screen, screen.getString(R.string.loginprocess_attach_to_connection_title))
        val attach = StartApp.visibleTexts(screen)
        assertTrue(attach.toString(), attach.contains(screen.getString(R.string.loginprocess_attach_to_connection_title)))

        // The connection picked, the bank's form updates its credentials: no new connection.
        rowWith(screen, "Crédit Démo").performClick()
        waitFor(screen, "Identifiant")
        typeCredentials(screen, "demo", "1234")
        V1Client.idleUntil { StubServer.start().received.any { it.method == "PUT" && it.path.endsWith("/connections/12/channels/cd-12") } }
        assertTrue(StubServer.start().received.toString(), StubServer.start().received.any { it.method == "PUT" && it.path.endsWith("/connections/12/channels/cd-12") })
        assertEquals(2, groups.size())
    }

    /** The bank's fields one after the other: the login, then on the next step the password, which the sync step sends. */
    private fun typeCredentials(screen: Activity, login: String, password: String) {
        // The form asks the server for the key that its credentials go out with as it opens, and a user types after
        // that answer: without it the sync step has no key and sends nothing (ConnectionSyncer's SyncFlowParams).
        V1Client.idleUntil { (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<TeltaTixFragment>().any { runCatching { it.viewModel.accountKey }.getOrNull() != null } }
        type(shown(screen, R.id.etId), login)
        shown<View>(screen, R.id.btSync).performClick()
        shown<View>(screen, R.id.btForward)
        type(shown(screen, R.id.etId), password)
        shown<View>(screen, R.id.btForward).performClick()
    }

    /** Waits (with a deadline) for the screens to show the text, as a step that waits on the server does; fails without it. */
    private fun waitFor(screen: Activity, text: String) {
        V1Client.idleUntil { StartApp.visibleTexts(screen).contains(text) }
        assertTrue("$text in ${StartApp.visibleTexts(screen)}", StartApp.visibleTexts(screen).contains(text))
    }

    /**
     * The login process, once its sync step ends, hands over to the main screen, which lists the new bank's [account].
     * The sync's end comes with the app's next poll of the server's events (every 30 s while the sync step shows):
     * waited for with a deadline.
     */
    private fun handsOverToTheMainScreen(screen: Activity, account: String) {
        var next: Intent? = null
        V1Client.idleUntil(90) {
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: next
            next?.component?.className == MainPelnenexActivity::class.java.name
        }
        assertEquals(StartApp.visibleTexts(screen).toString(), MainPelnenexActivity::class.java.name, next?.component?.className)
        assertTrue(screen.isFinishing)
        val main = Robolectric.buildActivity(MainPelnenexActivity::class.java, next).setup().get()
        V1Client.idleUntil { runCatching { TrendsScreens.rowTexts(main) }.getOrNull().orEmpty().contains(account) }
        assertTrue(StartApp.visibleTexts(main).toString(), TrendsScreens.rowTexts(main).contains(account))
    }

    /** Types the text key by key, as the user does (the field reacts to the first key). */
    private fun type(field: EditText, text: String) {
        for (key in text) {
            field.append(key.toString())
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The view of this id that the screen shows (steps left behind keep theirs), waited for with a deadline. */
    private fun <T : View> shown(screen: Activity, id: Int): T {
        val found = ArrayList<View>()
        fun walk(v: View) {
            if (v.id == id && v.isShown) found.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        V1Client.idleUntil { walk(screen.window.decorView); found.isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        return found.first() as T
    }

    /** The row of the shown list that holds the text, waited for with a deadline. */
    private fun rowWith(screen: Activity, text: String): View {
        val found = ArrayList<View>()
        V1Client.idleUntil { screen.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT); found.isNotEmpty() }
        var row = found.first()
        while ((row.parent as? View)?.let { it !is RecyclerView } == true) {
            row = row.parent as View
        }
        return row
    }

    /** The add-bank step from the congratulations step: the popular banks are the big French ones, the server's are under "see more". */
    private fun serverBanks(congratulations: Activity): Activity {
        congratulations.findViewById<View>(R.id.addBankButton).performClick()
        rowWith(congratulations, congratulations.getString(R.string.loginprocess_addbank_seemore_message_nonumber)).performClick()
        waitFor(congratulations, "Banque Exemple")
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
        shown<CompoundButton>(screen, R.id.swAcceptCgu).isChecked = true
        screen.findViewById<EditText>(R.id.etPassword).setText("Secret-Pass1!")
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.btForward).performClick()
        shown<View>(screen, R.id.btKeyboard1)
        for (key in listOf(R.id.btKeyboard1, R.id.btKeyboard2, R.id.btKeyboard3, R.id.btKeyboard4, R.id.rlKeyboardValid)) {
            screen.findViewById<View>(key).performClick()
        }
        shown<View>(screen, R.id.addBankButton)
        return screen
    }
}
