/*
 * Checks DeeplinkResolver.resolveURL against app-scheme and web URLs. Each case resolves a URL
 * through the resolve helper, then asserts the screen key, the extras of the default model or the
 * model type. The helper passes the same two strings and the empty Marker on every call, so only
 * the URL and the PIN flag vary. The extras helper casts the model, so it throws
 * ClassCastException for any other model type.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.deeplink

import app.build.Marker
import com.pelnenex.androlinxo.featurebase.ui._v2.deeplink.DeeplinkModelType.DeeplinkConnectionsChannelsCreateModel
import com.pelnenex.androlinxo.featurebase.ui._v2.deeplink.DeeplinkModelType.DeeplinkDefaultModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeeplinkResolverTest {

    /**
     * An anonymous Marker with no members, passed to every resolveURL call.
     */
    private val buildConfig = object : Marker {}

    /**
     * protectedByPin defaults to false; only the web-link case sets it.
     */
    private fun resolve(url: String, protectedByPin: Boolean = false) =
        DeeplinkResolver.resolveURL(url, "app.service.example", "pelnenex", buildConfig, protectedByPin)

    private fun extras(model: DeeplinkModel) = (model.deeplinkModelType as DeeplinkDefaultModel).extras

    @Test
    fun appSchemeAndInternalLinksReachTheSameScreen() {
        // The home link maps to the overview key, and both its query parameter and the full URL
        // land in the extras.
        val home = resolve("pelnenex://home?tab=savings")
        assertEquals("overview", home.key)
        assertEquals("savings", extras(home)["tab"])
        assertEquals("pelnenex://home?tab=savings", extras(home)["url"])

        // Links under /internal on the host given to resolveURL resolve as the app scheme does;
        // the query in the budget link leaves the key unchanged.
        assertEquals("notifications", resolve("https://app.service.example/internal/alerts").key)
        assertEquals("settings/notifications", resolve("pelnenex://settings/alerts").key)
        assertEquals("budget", resolve("https://app.service.example/internal/budget?x=1").key)
    }

    @Test
    fun settingsAccountsLinkPicksTheAccountThenTheConnection() {
        // accountId wins over groupId: with both present, the key is the account screen.
        val account = resolve("pelnenex://settings/accounts?accountId=7&groupId=3")
        assertEquals("settings/accounts/account", account.key)
        assertEquals("7", extras(account)["extraAccountId"])

        // Without accountId, groupId selects the connection screen; with neither, the plain
        // accounts list is chosen.
        val connection = resolve("pelnenex://settings/accounts?groupId=3")
        assertEquals("settings/accounts/bank", connection.key)
        assertEquals("3", extras(connection)["extraConnectionId"])

        assertEquals("settings/accounts", resolve("pelnenex://settings/accounts").key)
    }

    @Test
    fun transactionAndAddAccountLinksCarryTheirIds() {
        val transaction = resolve("pelnenex://transaction?id=42")
        assertEquals("transaction", transaction.key)
        assertEquals("42", extras(transaction)["PARAM_SINGLE_TRANSACTION_ID"])

        val addBank = resolve("pelnenex://addAccounts?fid=12")
        assertEquals("addAccounts", addBank.key)
        // fid is stored as a Long, so 12L and not "12"; a non-numeric fid leaves the key out
        // instead of failing.
        assertEquals(12L, extras(addBank)["EXTRA_PROVIDER_ID_KEY"])
        assertEquals("intent_add_bank_second_loginprocess_type", extras(addBank)["intent_loginprocess_type"])
        assertFalse(extras(resolve("pelnenex://addAccounts?fid=abc")).containsKey("EXTRA_PROVIDER_ID_KEY"))
    }

    @Test
    fun webLinksOpenInTheWebViewWithThePinFlag() {
        // The PIN flag appends protected=t after the existing query, joined with &.
        val page = resolve("https://www.example.org/page?a=1", protectedByPin = true)
        assertEquals("webview", page.key)
        assertEquals("https://www.example.org/page?a=1&protected=t", (page.deeplinkModelType as DeeplinkDefaultModel).url)

        val reset = resolve("pelnenex://forgotPassword")
        // forgotPassword yields a web URL on the given host with an explicit port 443.
        assertEquals("https://app.service.example:443/resetpassword", (reset.deeplinkModelType as DeeplinkDefaultModel).url)
    }

    @Test
    fun channelLinksNeedBothIdsAndUnknownOrEmptyLinksFallBack() {
        // With both ids present, resolveURL returns a channels-create model, compared by equality
        // with the ids as strings; with one id missing, it falls back to overview.
        val channel = resolve("pelnenex://connections/channels/create?connection_id=5&channel_definition_id=9")
        assertEquals(DeeplinkConnectionsChannelsCreateModel("5", "9"), channel.deeplinkModelType)
        assertEquals("overview", resolve("pelnenex://connections/channels/create?connection_id=5").key)

        // An unknown path falls back to overview, but an empty URL gives an empty key.
        assertEquals("overview", resolve("pelnenex://nowhere").key)
        assertEquals("", resolve("").key)
    }
}
