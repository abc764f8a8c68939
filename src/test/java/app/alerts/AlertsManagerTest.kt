package app.alerts

import android.os.Looper
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.api.v1.Api
import com.pelnenex.api.v1.core.ApiConfigBuilder
import com.pelnenex.api.v1.core.ApiException
import com.pelnenex.api.v1.core.ApiLogger
import com.pelnenex.gwt.rpc.client.auth.LoginDeviceAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * The alerts list's repository: it shows the alerts the server holds, and hiding drops them at once
 * and asks the server to hide only those it held.
 */
@RunWith(RobolectricTestRunner::class)
class AlertsManagerTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun loggedInManager(server: StubServer): AlertsManager {
        val token = server.authorizeDevice("demo@example.com", "device-alerts")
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
        idleUntil { started }
        api.getApi().send(LoginDeviceAction(token, "device-alerts", null)).execute()
        return AlertsManager(api.getApi())
    }

    @Test
    fun hidingDropsTheAlertAndTheServerHidesOnlyTheHeldOnes() {
        val server = StubServer.start()
        server.reset()
        val manager = loggedInManager(server)

        assertEquals(listOf("51", "52"), runBlocking { manager.fetchAlerts() }.map { it.id })

        manager.hideAlerts(arrayListOf("51", "999"))
        assertEquals(listOf("52"), manager.alerts.map { it.id })
        assertEquals(listOf("52"), manager.alertsSubject.value!!.map { it.id })

        idleUntil { server.actions("HideAlertAction").isNotEmpty() }
        val sent = server.actions("HideAlertAction").single().getAsJsonArray("alertIds").map { it.asString }
        assertEquals(listOf("51"), sent)
        assertEquals(listOf("52"), runBlocking { manager.fetchAlerts() }.map { it.id })
    }
}
