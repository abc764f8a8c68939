package com.pelnenex.androlinxo.featurebase.ui.settings

import android.content.Intent
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.identity.email.change.SettingsChangeEmailActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.account.AccountSettingsActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.renew.RenewAccountActivity
import com.pelnenex.androlinxo.featurebase.ui.social.SocialActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.account.view.SelectCytaVoAccountActivity
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer
import testing.DemoUser
import testing9.Screens

/**
 * P9's jobs signed in as the demo user, most from the main screen's settings tab: changing the e-mail
 * address, the share screen, the premium store; editing an account (its details and closing it), the
 * personalised views list.
 */
@RunWith(RobolectricTestRunner::class)
class P9JobsTest {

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

    /** Settings tab -> e-mail: the new address and the password go to the server once confirmed. */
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

    @Test
    fun theAccountScreenShowsTheAccountAndClosesIt() {
        DemoUser.signIn()
        val screen = Screens.open(
            AccountSettingsActivity::class.java,
            intent(AccountSettingsActivity::class.java).putExtra("editAccountId", "21")
        )
        val texts = StartApp.visibleTexts(screen)
        assertTrue(texts.toString(), texts.contains("Compte courant"))
        assertTrue(texts.toString(), texts.contains("FR7612345000100001234560186"))

        Screens.clickText(screen, screen.getString(R.string.settings_account_detail_close))
        Screens.clickText(screen, screen.getString(R.string.ok))
        val closed = StubServer.start().received.filter { it.method == "POST" && it.path.endsWith("accounts/21/close") }
        assertEquals(StubServer.start().received.toString(), 1, closed.size)
    }

    @Test
    fun theShareScreenShowsTheUsersSponsorCode() {
        val screen = Screens.fromSettingsTab(R.id.tv_sponsorship)
        assertEquals(SocialActivity::class.java, screen.javaClass)
        val texts = StartApp.visibleTexts(screen)
        assertTrue(texts.toString(), texts.any { it.contains("CAMILLE7") })
    }

    @Test
    fun thePremiumStoreAsksTheServerForItsOffers() {
        assertEquals(InAppActivity::class.java, Screens.fromSettingsTab(R.id.rl_premium).javaClass)
        assertTrue(StubServer.start().received.toString(), StubServer.start().actions("GetOffersAction").isNotEmpty())
    }

    @Test
    fun theViewsListShowsTheUsersPersonalisedViews() {
        DemoUser.signIn()
        val screen = Screens.open(ListAlvoLixActivity::class.java, intent(ListAlvoLixActivity::class.java))
        val texts = StartApp.visibleTexts(screen)
        assertTrue(texts.toString(), texts.contains("Personnel"))
    }
}
