package com.pelnenex.api.v1

import android.os.Looper
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.api.v1.core.ApiConfigBuilder
import com.pelnenex.api.v1.core.ApiException
import com.pelnenex.api.v1.core.ApiLogger
import com.pelnenex.data.shared.client.auth.AuthStatus
import com.pelnenex.gwt.rpc.client.auth.LoginDeviceAction
import com.pelnenex.gwt.rpc.client.pfm.GetAccountGroupsAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * The app's v1 client, built as BaseApplication builds it, gets its session from the stand-in
 * server, logs the demo user's device in and reads the user's bank connections.
 */
@RunWith(RobolectricTestRunner::class)
class ApiServerRoundTripTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun logsTheDeviceInAndReadsTheBankConnections() {
        val server = StubServer.start()
        server.reset()
        val token = server.authorizeDevice("demo@example.com", "device-1")
        var started = false
        val config = ApiConfigBuilder().apiKey("YOUR_API_KEY")
            .apiSecret("TixHYuwLBSeWN34H8,UMxjxLNQb0a5Ljd3GUuzTKm5pbPuCgOlEQmCXTEPCo")
            .apiUrl("https://" + RuntimeEnvironment.getApplication().getString(R.string.app_host))
            .apiVersion("1.15.0").debug(false).appVersion("1.0").versionCode("1")
            .logger(object : ApiLogger {
                override fun log(tag: String, message: String) {}
            }).build()
        val api = Api(config, object : Api.ApiListener {
            override fun onStarted() {
                started = true
            }

            override fun onException(e: ApiException) {}
        })
        // the session call is enqueued; Retrofit answers it on the main looper
        val deadline = System.currentTimeMillis() + 20_000
        while (!started && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(started)

        val login = api.getApi().send(LoginDeviceAction(token, "device-1", null)).execute().body()!!
        assertEquals(AuthStatus.Success, login.status)
        val groups = api.getApi().send(GetAccountGroupsAction()).execute().body()!!
        assertEquals(listOf("Banque Exemple", "Crédit Démo"), groups.accountGroups!!.map { it.name })
        assertEquals(5, groups.accountGroups!!.sumOf { it.bankAccounts.size })
        assertEquals(listOf("LoginDeviceAction", "GetAccountGroupsAction"), server.received.mapNotNull { it.action })
    }
}
