/*
 * Checks the three value providers behind the settings rows: GetPremiumValue,
 * GetSettingsEmailValueText and GetSettingsSecretQuestionValue, each built from a UserRepository
 * and a ResourceProvider and read through get(). The user helper fakes the repository with a
 * dynamic proxy that answers only getUserProfile, getDeal and getEmail, and returns null for every
 * other method.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases

import app.dialog.ResourceProvider
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.subscriptions.DealSource
import com.pelnenex.gwt.rpc.client.dto.user.DealInfo
import com.pelnenex.gwt.rpc.client.dto.user.UserProfileInfo
import java.lang.reflect.Proxy
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import user.UserRepository

/** The values the settings tab shows in its premium, e-mail and secret-question rows. */
@RunWith(RobolectricTestRunner::class)
class SettingsValuesTest {

    private val res = ResourceProvider(RuntimeEnvironment.getApplication())

    /**
     * email defaults to "", so a test that does not pass one still gets a non-null getEmail.
     */
    private fun user(profile: UserProfileInfo?, deal: DealInfo? = null, email: String = "") =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "getUserProfile" -> profile
                "getDeal" -> deal
                "getEmail" -> email
                else -> null
            }
        } as UserRepository

    @Test
    fun thePremiumRowTellsAnOfferedDealItsEndDateOrTheSubscription() {
        // Months are zero-based in GregorianCalendar, so 0 is the first month of the year.
        val offered = DealInfo(dealSource = DealSource.AccountGroup, endTime = GregorianCalendar(2027, 0, 31).time)
        val bought = DealInfo(endTime = GregorianCalendar(2027, 0, 31).time)

        // A deal from an account group reads as offered, whatever its end time.
        assertEquals(res.getString(R.string.settings_premium_offered), GetPremiumValue(user(null, offered), res).get())
        // A deal without that source shows its end time as day/month/year.
        assertEquals("31/01/2027", GetPremiumValue(user(null, bought), res).get())
        // A deal with no end time yields null.
        assertNull(GetPremiumValue(user(null, DealInfo()), res).get())
        // With no deal at all the row invites the user to subscribe.
        assertEquals(res.getString(R.string.settings_premium_subscribe), GetPremiumValue(user(null), res).get())
    }

    @Test
    fun aPendingEmailChangeAndAMissingSecretQuestionAreShownAsSuch() {
        val pending = UserProfileInfo().apply { unverifiedEmail = "new@example.com" }

        // A pending unverified address replaces the current e-mail with a waiting notice, and
        // neither address is shown.
        assertEquals("Awaiting verification", GetSettingsEmailValueText(user(pending, email = "demo@example.com"), res).get())
        assertEquals("demo@example.com", GetSettingsEmailValueText(user(UserProfileInfo(), email = "demo@example.com"), res).get())
        // Without a profile the value is null, even though getEmail still answers "".
        assertNull(GetSettingsEmailValueText(user(null), res).get())
        // A missing profile counts as no secret question defined.
        assertEquals(res.getString(R.string.settings_secret_question_undefined), GetSettingsSecretQuestionValue(user(null), res).get())
        assertEquals(res.getString(R.string.settings_secret_question_defined),
            GetSettingsSecretQuestionValue(user(UserProfileInfo().apply { secretQuestion = "pet" }), res).get())
    }
}
