/*
 * Builds the payments client from an OAuth token that the stub server issues for a device, then
 * makes one suspend call. The test checks the call's result, the token the client keeps, and the
 * request the stub server recorded.
 */
package com.pelnenex.api.oxlin

import com.pelnenex.api.oxlin.core.ApiConfig
import com.pelnenex.api.oxlin.core.ApiException
import com.pelnenex.domain.auth.oauth.OauthCredentials
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/**
 * The payments client, built as ApiTokenListener builds it from the device's OAuth credentials,
 * gets its token and reads the user's aliases.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentsApiServerTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun theTokenOfTheDeviceReadsTheAliases() {
        val server = StubServer.start()
        server.reset()
        // The token the server issues for this user and device is passed on as the device's
        // credentials.
        val token = server.authorizeDevice("demo@example.com", "device-1")
        val config = ApiConfig("https://pay.example/", "88/55d1e`e5:1.82,:d23ce.bc,7727eega6", "CLIENT_ID_PLACEHOLDER",
            "device-1", "1.0", "com.pelnenex.androlinxo.featurebase", "https://pay.example/", false)
        // The listener does nothing, so only the returned aliases and the recorded request show
        // the outcome.
        val api = Api(config, object : Api.ApiListener {
            override fun onStarted() {}
            override fun onException(apiException: ApiException) {}
        }, OauthCredentials("device-1", token))

        // getAliases is a suspend call, so runBlocking runs it on the test thread.
        val aliases = runBlocking { api.api.getAliases(userReference = "device-1") }

        assertNotNull(aliases.aliases)
        // A non-null access token shows that the client fetched its token during the call.
        assertNotNull(api.tokenResponse?.accessToken)
        // Checks the host as well as the path, so the request must have gone to the configured
        // pay.example address.
        assertTrue(server.received.any { it.host == "pay.example" && it.path.startsWith("/v1/alias") })
    }
}
