/*
 * Runs the v2 Api against the stub server, with a config aimed at the stub hosts. The api helper
 * authorizes a device for the demo user, builds the client with a listener that records each
 * access token it reports, and sets the device's OAuth credentials. Each test then makes calls and
 * checks both the responses and the requests the server recorded, matching the token sent against
 * the one the client holds.
 */
package com.pelnenex.api.v2

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.api.v2.core.ApiConfig
import com.pelnenex.api.v2.core.ApiException
import com.pelnenex.api.v2.services.WidgetConfig
import com.pelnenex.api.v2.services.WidgetServiceType
import com.pelnenex.domain.auth.oauth.OauthCredentials
import com.pelnenex.domain.provider.authorizeurl.CreateAuthorizeUrlBody
import com.pelnenex.domain.provider.authorizeurl.WidgetParams
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

/**
 * The v2 client, configured as BaseApplication configures it, gets its OAuth token from the
 * device's credentials when the API first refuses it, then reads the providers.
 */
@RunWith(RobolectricTestRunner::class)
class ApiV2ServerTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    /**
     * Returns the client together with the live list of tokens passed to onTokenReceived, so a
     * test can count how many arrived.
     */
    private fun api(server: StubServer): Pair<Api, MutableList<String?>> {
        val token = server.authorizeDevice("demo@example.com", "device-1")
        val app = RuntimeEnvironment.getApplication()
        // The API base URL is built from the Robolectric application's app_host_v2 string
        // resource.
        val config = ApiConfig("https://auth.service.example", "88/55d1e`e5:1.82,:d23ce.bc,7727eega6", "YOUR_CLIENT_ID",
            "https://" + app.getString(R.string.app_host_v2), "1.0", "1", false, true,
            webviewServiceConfig = WidgetConfig("https://embed.service.example/", "widget_session"))
        val tokens = mutableListOf<String?>()
        val api = Api(config, object : Api.ApiListener {
            override fun onStarted() {}
            override fun onException(e: ApiException) {}
            override fun onTokenReceived(accessToken: String?) {
                tokens.add(accessToken)
            }
        })
        // The credentials pair the device id with the token the server just authorized. The first
        // test checks that the auth host was then contacted.
        api.setOauthCredentials(OauthCredentials("device-1", token))
        return api to tokens
    }

    @Test
    fun aRefusedCallFetchesTheTokenThenReadsTheProviders() {
        val server = StubServer.start()
        server.reset()
        val (api, tokens) = api(server)

        val providers = api.api.getProviders().execute().body()!!

        assertTrue(providers.isNotEmpty())
        // One refused call leads to exactly one token, and it is the same one the client keeps in
        // tokenResponse.
        assertEquals(1, tokens.size)
        assertEquals(tokens[0], api.tokenResponse?.accessToken)
        assertTrue(server.received.any { it.host == "auth.service.example" })
    }

    @Test
    fun theAuthorizeUrlRequestCarriesTheAppsTokens() {
        val server = StubServer.start()
        server.reset()
        val (api, _) = api(server)
        // This first call gets the client its token, so the authorize-url body built next can
        // carry it.
        api.api.getProviders().execute()

        // createAuthorizeUrlCr suspends, hence runBlocking. The whole response is kept so its
        // location header can be read.
        val response = runBlocking {
            api.api.createAuthorizeUrlCr("101", "cd-11",
                CreateAuthorizeUrlBody("c1", WidgetParams(redirectUrl = "pelnenex://aisp")))
        }

        assertTrue(response.headers()["location"]!!.contains("/authorize?state="))
        // The last request whose path ends in /authorize_url is the one just made. Its
        // widget_params object must hold the client's current access token.
        val sent = server.received.last { it.path.endsWith("/authorize_url") }
        val params = JsonParser.parseString(sent.body).asJsonObject.getAsJsonObject("widget_params")
        assertEquals(api.tokenResponse?.accessToken, params.get("access_token").asString)
    }

    @Test
    fun theCallVariantOfTheAuthorizeUrlLeavesItsBodyUnread() {
        val server = StubServer.start()
        server.reset()
        val (api, _) = api(server)

        // The same request through the Call-returning variant. Only the location header is
        // checked, and the body is never read.
        val response = api.api.createAuthorizeUrl("101", "cd-11",
            CreateAuthorizeUrlBody("c1", WidgetParams(redirectUrl = "pelnenex://aisp"))).execute()

        assertTrue(response.headers()["location"]!!.contains("/authorize?state="))
    }

    @Test
    fun theWidgetSessionIsAskedWithTheAppsTokens() {
        val server = StubServer.start()
        server.reset()
        val (api, _) = api(server)
        // The Standard widget service is created first. Its session id is then read with
        // blockingFirst, which waits for the first emitted value.
        api.createWebViewServiceIfNeeded(WidgetServiceType.Standard)

        val sessionId = api.getSessionId(WidgetServiceType.Standard).blockingFirst()

        assertTrue(sessionId.isNotEmpty())
        // The session request goes to the WidgetConfig's embed host, and its JSON body carries the
        // same access_token the client holds.
        val sent = server.received.last { it.host == "embed.service.example" }
        assertEquals(api.tokenResponse?.accessToken, JsonParser.parseString(sent.body).asJsonObject.get("access_token").asString)
    }
}
