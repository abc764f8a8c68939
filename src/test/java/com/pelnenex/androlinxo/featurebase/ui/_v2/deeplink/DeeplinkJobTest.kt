package com.pelnenex.androlinxo.featurebase.ui._v2.deeplink

import android.content.Intent
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui._v2.MainPelnenexActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.NotificationsActivity
import com.pelnenex.androlinxo.featurebase.ui.braze.BrazeContentCardsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testing.DemoUser

/** A link the signed-in user opens (a push, a card) reaches the main screen, which opens the screen the link names. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    /** The main screen as the splash hands it a push's link (MainNavigator.goToMainScreen); gives what it starts. */
    private fun openLink(url: String): Intent {
        val signedIn = DemoUser.signIn()
        val intent = Intent(signedIn, MainPelnenexActivity::class.java).putExtra("NOTIFICATION_URL", url)
        val main = Robolectric.buildActivity(MainPelnenexActivity::class.java, intent).setup().get()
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
