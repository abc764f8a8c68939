package com.pelnenex.androlinxo.featurebase.ui.settings

import android.Manifest
import android.content.Intent
import android.view.View
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.identity.email.change.SettingsChangeEmailActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.renew.RenewAccountActivity
import com.pelnenex.androlinxo.featurebase.ui.social.InviteActivity
import com.pelnenex.androlinxo.featurebase.ui.social.SocialActivity
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.DemoUser
import testing.Screens

/**
 * The settings jobs signed in as the demo user, most from the main screen's settings tab: changing the e-mail
 * address, the share screen and its invitations, the premium store.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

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

    /** Settings tab -> e-mail: the new address and the password go to the server once confirmed, then the screen closes. */
    @Test
    fun theNewEmailAddressIsSentOnceConfirmed() {
        val screen = Screens.fromSettingsTab(R.id.rl_email) as SettingsChangeEmailActivity
        screen.binding.etEmail.setText("new.demo@example.com")
        screen.binding.etPassword.setText(DemoUser.PASSWORD)
        screen.binding.btChange.performClick()
        StartApp.settle(screen)
        Screens.clickText(screen, screen.getString(R.string.email_confirmation_dialog_confirm))

        val sent = StubServer.start().actions("UpdateEmailAction")
        assertEquals(sent.toString(), 1, sent.size)
        assertEquals("new.demo@example.com", sent[0].get("newEmail").asString)
        assertEquals(DemoUser.PASSWORD, sent[0].get("password").asString)
        assertTrue("the screen closes once the server took the address", screen.isFinishing)
    }

    @Test
    fun anEmptyPasswordIsRefusedBeforeAnythingIsSent() {
        DemoUser.signIn()
        val before = StubServer.start().actions("UpdateEmailAction").size
        val screen = Screens.open(SettingsChangeEmailActivity::class.java, intent(SettingsChangeEmailActivity::class.java))
        screen.binding.etEmail.setText("other@example.com")
        screen.binding.btChange.performClick()
        StartApp.settle(screen)

        val texts = StartApp.visibleTexts(screen)
        assertTrue(texts.toString(), texts.contains(screen.getString(R.string.settings_change_email_error_empty_param)))
        assertEquals(before, StubServer.start().actions("UpdateEmailAction").size)
    }

    /** Settings tab -> share: the user's sponsor code; its e-mail row opens the invitations, which send one (EmailFriendAction). */
    @Test
    fun theShareScreenShowsTheUsersSponsorCodeAndSendsAnInvitation() {
        val screen = Screens.fromSettingsTab(R.id.tv_sponsorship)
        assertEquals(SocialActivity::class.java, screen.javaClass)
        val texts = StartApp.visibleTexts(screen)
        assertTrue(texts.toString(), texts.any { it.contains("CAMILLE7") })

        // the user has let the app read the contacts (the system dialog's answer)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        screen.findViewById<View>(R.id.rlShareMail).performClick()
        val opened = Robolectric.buildActivity(InviteActivity::class.java, StartApp.settle(screen)!!).setup()
        val invite = opened.get()
        StartApp.settle(invite)
        invite.emailInput.setText("ami@example.com")
        invite.sendButton.performClick()
        StartApp.settle(invite)
        val sent = StubServer.start().actions("EmailFriendAction")
        assertEquals(sent.toString(), "ami@example.com", sent.single().get("destinationEmail").asString)

        // typed again, the invited address shows the done badge in place of the send button; back on the
        // screen after leaving it, the send button shows again
        invite.emailInput.setText("ami@example.com")
        assertTrue(invite.doneBadge.isShown && !invite.sendButton.isShown)
        opened.pause().resume()
        StartApp.settle(invite)
        assertTrue(invite.sendButton.isShown)
    }

    @Test
    fun thePremiumStoreAsksTheServerForItsOffers() {
        assertEquals(InAppActivity::class.java, Screens.fromSettingsTab(R.id.rl_premium).javaClass)
        assertTrue(StubServer.start().received.toString(), StubServer.start().actions("GetOffersAction").isNotEmpty())
    }
}
