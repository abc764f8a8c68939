/*
 * Runs AccountDataSource against the in-process stub server. The source helper authorises a device
 * on the server, builds an Api client carrying the resulting token, and hands its v2 service to
 * the data source. Each test resets the server before building the source. It then checks both the
 * parsed result and the request the server logged.
 */
package app.account.data

import app.account.history.BalanceHistorySampling
import app.result.ApiResultSuccess
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.api.v2.Api
import com.pelnenex.api.v2.core.ApiConfig
import com.pelnenex.api.v2.core.ApiException
import com.pelnenex.api.v2.services.WidgetConfig
import com.pelnenex.domain.auth.oauth.OauthCredentials
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

/** The accounts source reads the user's accounts and balance history from the server's v2 API. */
@RunWith(RobolectricTestRunner::class)
class AccountDataSourceTest {

    /**
     * Starts the stub server before any test runs. Each test also calls StubServer.start() to get
     * the server it works with.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    private fun source(server: StubServer): AccountDataSource {
        // The token the server issues for this device is what the client sends as its OAuth
        // credentials below.
        val token = server.authorizeDevice("demo@example.com", "device-1")
        val app = RuntimeEnvironment.getApplication()
        // The v2 base URL is built from the app_host_v2 string resource, the same host the app's
        // own resources name.
        val config = ApiConfig("https://auth.service.example", "88/55d1e`e5:1.82,:d23ce.bc,7727eega6", "YOUR_CLIENT_ID",
            "https://" + app.getString(R.string.app_host_v2), "1.0", "1", false, true,
            webviewServiceConfig = WidgetConfig("https://embed.service.example/", "widget_session"))
        // The listener ignores every callback. The tests read only the returned results.
        val api = Api(config, object : Api.ApiListener {
            override fun onStarted() {}
            override fun onException(e: ApiException) {}
            override fun onTokenReceived(accessToken: String?) {}
        })
        api.setOauthCredentials(OauthCredentials("device-1", token))
        // The data source makes its server calls through apiV2, set here from the configured Api.
        return AccountDataSource().apply { apiV2 = api.api }
    }

    @Test
    fun accountsOfAllConnectionsOrOfOneConnection() {
        val server = StubServer.start()
        server.reset()
        val source = source(server)

        // A null connection id asks for the accounts of every connection, five here.
        val all = runBlocking { source.fetchAccounts(null) } as ApiResultSuccess
        assertEquals(setOf("21", "22", "23", "24", "25"), all.data.map { it.id }.toSet())

        val ofConnection = runBlocking { source.fetchAccounts("11") } as ApiResultSuccess
        assertEquals(setOf("21", "22"), ofConnection.data.map { it.id }.toSet())
        // The request log must show the v3/accounts path with connection_ids=11 in its query. This
        // proves the connection is passed to the server as a parameter.
        assertTrue(server.received.any { it.path.endsWith("v3/accounts") && (it.query ?: "").contains("connection_ids=11") })
    }

    @Test
    fun balanceHistoryOfOneAccountAskedWithItsSampling() {
        val server = StubServer.start()
        server.reset()
        val source = source(server)

        val history = runBlocking {
            // Both date bounds are null. The MONTHS sampling must reach the request as
            // sampling=MONTHS.
            source.fetchBalanceHistory("21", null, null, BalanceHistorySampling.MONTHS)
        } as ApiResultSuccess
        assertTrue(history.data.isNotEmpty())
        assertTrue(history.data.all { it.accountId == "21" })
        assertTrue(server.received.any { it.path.endsWith("balance_history") && (it.query ?: "").contains("sampling=MONTHS") })
    }
}
