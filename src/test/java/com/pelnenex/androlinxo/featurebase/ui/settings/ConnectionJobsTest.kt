package com.pelnenex.androlinxo.featurebase.ui.settings

import android.content.Intent
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.ConnectionSettingsActivity
import app.settings.accounts.SettingsAccountsFragment
import com.pelnenex.androlinxo.featurebase.ui.settings.updatecredential.UpdateCredentialActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.identity.email.change.SettingsChangeEmailActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.account.AccountSettingsActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.connections.ConnectionsSettingsActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.renew.RenewAccountActivity
import com.pelnenex.androlinxo.featurebase.ui.social.SocialActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.account.view.SelectCytaVoAccountActivity
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity
import com.google.gson.JsonParser
import app.accountdetail.AccountDetailFragment
import kotlinx.coroutines.isActive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer
import testing.DemoUser
import testing.TrendsScreens
import testing.V1Client
import testing.Screens

/**
 * The jobs on the user's bank connections (loaded after sign-in from the server's polled events):
 * the settings tab's connections list and a connection's settings (rename, renew, credentials), an account
 * of the connection (its settings, the personalised view it moves to, closing it).
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    /** Each job starts from the data file's state (the sessions are kept). */
    @Before
    fun freshState() {
        StubServer.start().reset()
    }

    private fun intent(type: Class<*>) = Intent(RuntimeEnvironment.getApplication(), type)

    /**
     * Settings tab -> connections: the user's connections are listed; one of them opens its settings with its
     * accounts, whose options rename it (PUT v2.1/connections/11), renew its accounts list (synchronize
     * LIST_ACCOUNTS) and update its credentials (the bank's form, PUT v2.1/connections/11/channels/cd-11).
     */
    @Test
    fun aConnectionIsRenamedRenewedAndItsCredentialsUpdatedFromTheSettings() {
        val list = Screens.fromSettingsTab(R.id.tv_accounts)
        assertEquals(ConnectionsSettingsActivity::class.java, list.javaClass)
        val end = System.currentTimeMillis() + 60_000
        while (!StartApp.visibleTexts(list).contains("Crédit Démo") && System.currentTimeMillis() < end) StartApp.settle(list)
        val texts = StartApp.visibleTexts(list)
        assertTrue(texts.toString(), texts.contains("Banque Exemple") && texts.contains("Crédit Démo"))

        val connection = TrendsScreens.tapRow(list, "Banque Exemple") as ConnectionSettingsActivity
        assertTrue(StartApp.visibleTexts(connection).toString(), StartApp.visibleTexts(connection).contains("Compte courant"))
        // turned (recreated), the screen still holds one list of the connection's accounts
        val turned = Robolectric.buildActivity(ConnectionSettingsActivity::class.java, connection.intent).setup().recreate().get()
        assertEquals(1, turned.supportFragmentManager.fragments.count { it is SettingsAccountsFragment })

        option(connection, R.string.settings_rename_connection)
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        rename.findViewById<EditText>(R.id.value).setText("Ma banque")
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartApp.settle(connection)
        val renamed = StubServer.start().received.filter { it.method == "PUT" && it.path.trimEnd('/').endsWith("connections/11") }
        assertEquals(StubServer.start().received.toString(), 1, renamed.size)
        assertTrue(renamed[0].body, renamed[0].body.contains("Ma banque"))

        val renew = option(connection, R.string.settings_add_available)!!
        assertEquals(RenewAccountActivity::class.java.name, renew.component!!.className)
        val renewing = Robolectric.buildActivity(RenewAccountActivity::class.java, renew).setup()
        StartApp.settle(renewing.get())
        val sync = StubServer.start().received.filter { it.method == "POST" && it.path.endsWith("connections/11/synchronize") }
        assertTrue(StubServer.start().received.toString(), sync.any { it.query.contains("type=LIST_ACCOUNTS") })
        // the list renewed (the server's event comes with the next polling), the screen closes 2 s later, also
        // when the user left it and came back meanwhile
        val searching = renewing.get().getString(R.string.renew_accounts_search)
        V1Client.idleUntil(45) { !StartApp.visibleTexts(renewing.get()).contains(searching) }
        renewing.pause().resume()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(StartApp.visibleTexts(renewing.get()).toString(), renewing.get().isFinishing)

        val update = option(connection, R.string.settings_bank_update_credentials)!!
        assertEquals(UpdateCredentialActivity::class.java.name, update.component!!.className)
        val form = Screens.open(UpdateCredentialActivity::class.java, update)
        type(form.findViewById(R.id.etId), "x") // the first key clears the known value, shown masked
        type(form.findViewById(R.id.etId), "demo")
        form.findViewById<View>(R.id.btSync).performClick()
        StartApp.settle(form)
        type(form.findViewById(R.id.etId), "1234")
        form.findViewById<View>(R.id.btForward).performClick()
        StartApp.settle(form)
        val put = StubServer.start().received.filter { it.method == "PUT" && it.path.endsWith("connections/11/channels/cd-11") }
        assertEquals(1, put.size)
        assertTrue(put[0].body, put[0].body.contains("""{"id":"login","value":"demo"}""") && put[0].body.contains("""{"id":"password","value":"1234"}"""))
        assertTrue(StartApp.visibleTexts(form).contains(form.getString(R.string.settings_account_credentials_updated)))
    }

    /** The toolbar's options item, then the sheet's item; gives the activity that started, if any. */
    private fun option(screen: ConnectionSettingsActivity, item: Int): Intent? {
        shadowOf(screen).clickMenuItem(screen.menuItem!!.itemId)
        StartApp.settle(screen)
        val sheet = ShadowDialog.getLatestDialog()
        val text = screen.getString(item)
        (find(sheet.window!!.decorView, text) ?: throw AssertionError("the options offer no '$text': ${StartApp.visibleTexts(screen)}")).performClick()
        return StartApp.settle(screen)
    }

    /** Types the text key by key, as the keyboard does. */
    private fun type(field: EditText, text: String) = text.forEach {
        field.append(it.toString())
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun find(view: View, text: String): View? =
        if (view is TextView && view.text?.toString() == text) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), text) } }

    /**
     * Settings tab -> connections -> a connection -> its checking account: the account's settings show its name
     * and IBAN; its views row lists the views it can move to (not the one it is in), and the one tapped is sent
     * with the account (EditBankAccountAction), as is a name typed there when the user leaves; closing it asks the
     * server (POST v3/accounts/21/close).
     */
    @Test
    fun anAccountOfAConnectionMovesToAnotherViewThenCloses() {
        // the user's plan has the personalised views (a server permission, as a purchase gives it)
        StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("permissions").add(JsonParser.parseString("""{"feature": "AlvoLix", "value": 1}"""))
        StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("views").add(JsonParser.parseString(
            """{"id": "32", "name": "Épargne", "color": {"code": "43A047", "name": "Vert"}, "accountIds": ["22"]}"""
        ))
        val list = Screens.fromSettingsTab(R.id.tv_accounts)
        V1Client.idleUntil { StartApp.visibleTexts(list).contains("Banque Exemple") }
        val connection = TrendsScreens.tapRow(list, "Banque Exemple")
        val account = TrendsScreens.tapRow(connection, "Compte courant") as AccountSettingsActivity
        val texts = StartApp.visibleTexts(account)
        assertTrue(texts.toString(), texts.contains("Compte courant") && texts.contains("FR7612345000100001234560186"))

        account.findViewById<View>(R.id.viewsRow).performClick()
        val views = Screens.open(SelectCytaVoAccountActivity::class.java, StartApp.settle(account)!!)
        V1Client.idleUntil { StartApp.visibleTexts(views).contains("Épargne") }
        val choices = StartApp.visibleTexts(views)
        assertTrue(choices.toString(), choices.contains("Épargne") && !choices.contains("Personnel"))
        TrendsScreens.tapRow(views, "Épargne")
        V1Client.idleUntil { StubServer.start().actions("EditBankAccountAction").isNotEmpty() }
        val sent = StubServer.start().actions("EditBankAccountAction").single().getAsJsonObject("bankAccount")
        assertEquals("21", sent.get("id").asString)
        assertEquals("32", sent.get("viewId").asString)

        // renamed, then left: the name goes out as the screen stops, and the screen's coroutines end with its view
        val again = Robolectric.buildActivity(AccountSettingsActivity::class.java, account.intent).setup()
        StartApp.settle(again.get())
        val edit = again.get().supportFragmentManager.fragments.filterIsInstance<AccountDetailFragment>().single()
        edit.binding!!.labelOne.binding.editText.setText("Compte joint")
        again.pause().stop().destroy()
        assertFalse(edit.presenter!!.isActive)
        V1Client.idleUntil { StubServer.start().actions("EditBankAccountAction").size == 2 }
        assertEquals("Compte joint", StubServer.start().actions("EditBankAccountAction").last().getAsJsonObject("bankAccount").get("name").asString)

        Screens.clickText(account, account.getString(R.string.settings_account_detail_close))
        Screens.clickText(account, account.getString(R.string.ok))
        val closed = StubServer.start().received.filter { it.method == "POST" && it.path.endsWith("accounts/21/close") }
        assertEquals(StubServer.start().received.toString(), 1, closed.size)
    }
}
