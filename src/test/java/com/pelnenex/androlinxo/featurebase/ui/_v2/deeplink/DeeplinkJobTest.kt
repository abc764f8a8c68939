package com.pelnenex.androlinxo.featurebase.ui._v2.deeplink

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Looper
import com.braze.ui.contentcards.ContentCardsFragment
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui._v2.MainPelnenexActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.NotificationsActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailActivity
import com.pelnenex.androlinxo.featurebase.ui.braze.BrazeContentCardsActivity
import com.pelnenex.androlinxo.featurebase.ui.demo.splash.SplashActivity
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.LoginProcessActivity
import com.pelnenex.androlinxo.featurebase.ui.search.SearchActivity
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.view.View
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.DemoUser
import testing.V1Client
import testing.WebLinks

/** A link the signed-in user opens (a push, a card) goes through the splash and the PIN check to the main screen, which opens the screen it names. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    /**
     * The link opened from outside (a push, a link in a mail) by the user signed in before: the splash
     * keeps it, the PIN check passes, the splash hands it to the main screen; gives what that starts.
     */
    private fun openLink(url: String): Intent = openLink { Intent(Intent.ACTION_VIEW, Uri.parse(url)) }

    /** The same, for the intent [link] gives once the user is signed in (on the main screen it gets). */
    private fun openLink(link: (main: Activity) -> Intent): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link(DemoUser.signIn())).setup().get()
        val pinCheck = StartApp.settle(splash)!!
        val login = Robolectric.buildActivity(LoginProcessActivity::class.java, pinCheck).setup().get()
        StartApp.settle(login)
        DemoUser.typePin(login)
        StartApp.settle(login)
        shadowOf(splash).receiveResult(pinCheck, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        val toMain = StartApp.settle(splash)!!
        val main = Robolectric.buildActivity(MainPelnenexActivity::class.java, toMain).setup().get()
        return StartApp.settle(main) ?: throw AssertionError("the link opened nothing: " + StartApp.visibleTexts(main))
    }

    @Test
    fun theNotificationsLinkOpensTheNotificationsScreen() {
        assertEquals(NotificationsActivity::class.java.name, openLink("pelnenex://notifications").component!!.className)
    }

    @Test
    fun theContentCardsLinkOpensTheNewsCards() {
        val intent = openLink("https://app.service.example/internal/contentCards")
        assertEquals(BrazeContentCardsActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(BrazeContentCardsActivity::class.java, intent).setup()
        val cards = screen.get()
        StartApp.settle(cards)
        assertTrue(StartApp.visibleTexts(cards).contains(cards.getString(R.string.my_news)))
        // Turned, the screen still shows one list of cards.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, screen.get().supportFragmentManager.fragments.count { it is ContentCardsFragment })
    }

    @Test
    fun theSearchShortcutThatTheMainScreenPublishesOpensTheSearch() {
        val opened = openLink { main ->
            val shortcuts = main.getSystemService(ShortcutManager::class.java)
            for (wait in 0 until 50) {
                if (shortcuts.dynamicShortcuts.size >= 2) break
                Thread.sleep(100)
            }
            val published = shortcuts.dynamicShortcuts
            assertEquals(listOf("pelnenex://search", "pelnenex://alerts"), published.map { it.intent!!.getStringExtra("url") })
            assertTrue(published.all { it.intent!!.component!!.className == SplashActivity::class.java.name })
            published.first { it.id == "search" }.intent!!
        }
        assertEquals(SearchActivity::class.java.name, opened.component!!.className)
    }

    /**
     * Each other link the resolver maps, handed to the main screen as the splash hands it on (NOTIFICATION_URL):
     * its tab, or the screen it starts (with what the screen needs: a transaction's detail shows it); an https page opens in the app's web view.
     */
    @Test
    fun eachLinkOpensItsTabOrItsScreen() {
        val signedIn = DemoUser.signIn()
        fun open(url: String): Pair<Activity, Intent?> {
            val main = Robolectric.buildActivity(MainPelnenexActivity::class.java, Intent(signedIn.intent).putExtra("NOTIFICATION_URL", url)).setup().get()
            return main to StartApp.settle(main)
        }
        fun selectedTab(main: Activity) = listOf(R.id.actionOverview, R.id.actionAnalysis, R.id.actionMenu, R.id.actionTransfer).single {
            main.findViewById<View>(it).findViewById<TextView>(R.id.title).currentTextColor == main.getColor(R.color.primarySystem)
        }
        val tabs = linkedMapOf("pelnenex://budget" to R.string.main_pelnenex_budget_title, "pelnenex://analysis" to R.string.main_pelnenex_analysis_title,
            "https://app.service.example/internal/savings" to R.string.main_pelnenex_savings_title, "pelnenex://settings" to R.string.settings,
            "pelnenex://overview?tab=savings" to null)
        for ((url, title) in tabs) {
            val (main, started) = open(url)
            assertEquals(url, null, started)
            assertEquals(url, if (title == R.string.settings) R.id.actionMenu else if (title == null) R.id.actionOverview else R.id.actionAnalysis, selectedTab(main))
            title?.let { assertTrue(url, StartApp.visibleTexts(main).contains(main.getString(it))) }
        }
        // link -> the screen it starts, and a piece of what it hands that screen (its extras or data)
        val screens = linkedMapOf(
            "pelnenex://goals" to ("DraviRoActivity" to ""),
            "pelnenex://share" to ("SocialActivity" to ""),
            "pelnenex://sponsorship" to ("SocialActivity" to ""),
            "pelnenex://subscribe" to ("InAppActivity" to ""),
            "pelnenex://settings/email" to ("SettingsChangeEmailActivity" to ""),
            "pelnenex://settings/beneficiaries" to ("OrderActivity" to "EXTRA_FROM_SETTINGS=true"),
            "pelnenex://settings/alerts" to ("AlertSettingActivity" to ""),
            "pelnenex://settings/accounts" to ("ConnectionsSettingsActivity" to ""),
            "pelnenex://settings/accounts?accountId=1" to ("AccountSettingsActivity" to "extraAccountId=1"),
            "pelnenex://settings/accounts?groupId=12" to ("ConnectionSettingsActivity" to "extraConnectionId=12"),
            "https://www.example.org/help" to ("WebViewActivity" to "url=https://www.example.org/help?protected=f"),
            "https://app.service.example/internal/transaction?id=102" to ("TransactionDetailActivity" to "PARAM_SINGLE_TRANSACTION_ID=102"),
            "pelnenex://deleteuser" to ("DeleteUserActivity" to ""),
            "pelnenex://uncategorized" to ("NotificationsActivity" to "deeplink=uncategorized"),
            "pelnenex://search" to ("SearchActivity" to "pelnenex://search"),
            "pelnenex://transfer" to ("OrderActivity" to ""),
            "pelnenex://addAccounts?fid=101" to ("LoginProcessActivity" to "INTENT_CONNECTIONS_CREATE_FOR_PROVIDER"),
            "pelnenex://connections/create?provider_id=101" to ("LoginProcessActivity" to "EXTRA_PROVIDER_ID_KEY=101"),
            "pelnenex://connections/channels/create?connection_id=12&channel_definition_id=cd-12" to ("UpdateCredentialActivity" to "channelDefinitionId=cd-12"),
            "pelnenex://connections/channels/update?connection_id=12&channel_definition_id=cd-12" to ("UpdateCredentialActivity" to "channelDefinitionId=cd-12"),
            "pelnenex://forgotPassword" to ("WebViewActivity" to "url=https://app.service.example:443/resetpassword"),
            "https://www.example.org/page?a=1" to ("WebViewActivity" to "url=https://www.example.org/page?a=1&protected=f"))
        var page: Intent? = null
        var transaction: Intent? = null
        for ((url, screen) in screens) {
            val started = open(url).second ?: throw AssertionError("$url opened nothing")
            assertEquals(url, screen.first, started.component!!.className.substringAfterLast('.'))
            val handed = started.extras?.keySet().orEmpty().map { it + "=" + started.extras!!.get(it) }.toString() + started.data
            assertTrue("$url: $handed", handed.contains(screen.second))
            page = started
            if (url.contains("transaction")) transaction = started
        }
        // The transaction's detail shows that transaction: the rent.
        val detail = Robolectric.buildActivity(TransactionDetailActivity::class.java, transaction).setup().get()
        V1Client.idleUntil { StartApp.visibleTexts(detail).contains("Loyer SCI Exemple") }
        assertTrue(StartApp.visibleTexts(detail).toString(), StartApp.visibleTexts(detail).contains("Loyer SCI Exemple"))
        // The web view screen: the page waits on the allow-list (dynamic data, which nothing of this version
        // fetches: README), so it shows its loading state; a mail link of a page goes to the mail app.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        StartApp.settle(web)
        // Loading: neither the no-connection view nor the error view shows.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.topLayout, R.id.bottomLayout).map { web.findViewById<View>(it).visibility })
        assertTrue(WebLinks.follow(web.findViewById(R.id.webView), Uri.parse("mailto:support@example.com")))
        val mail = shadowOf(web).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@example.com", mail.dataString)
    }
}
