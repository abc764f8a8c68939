package com.pelnenex.androlinxo.featurebase.ui._v2.deeplink

import android.content.Intent
import android.net.Uri
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui._v2.MainPelnenexActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.NotificationsActivity
import com.pelnenex.androlinxo.featurebase.ui.braze.BrazeContentCardsActivity
import com.pelnenex.androlinxo.featurebase.ui.demo.splash.SplashActivity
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
import testing.DemoUser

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
    private fun openLink(url: String): Intent {
        DemoUser.signIn()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get()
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
        val cards = Robolectric.buildActivity(BrazeContentCardsActivity::class.java, intent).setup().get()
        StartApp.settle(cards)
        assertTrue(StartApp.visibleTexts(cards).contains(cards.getString(R.string.my_news)))
    }
}
