package model

import android.os.Looper
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.api.v1.Api
import com.pelnenex.api.v1.core.ApiCallback
import com.pelnenex.api.v1.core.ApiConfigBuilder
import com.pelnenex.api.v1.core.ApiException
import com.pelnenex.api.v1.core.ApiLogger
import com.pelnenex.gwt.rpc.client.auth.AddDeviceNotificationTokenResult
import com.pelnenex.gwt.rpc.client.auth.LoginDeviceAction
import configapi.ConfigApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The push-token registrar that the main workflow uses: the server keeps the device's new token. */
@RunWith(RobolectricTestRunner::class)
class PushTokenRegistrationTest {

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

    @Test
    fun theServerKeepsTheRegisteredTokenOfTheDevice() {
        val server = StubServer.start()
        server.reset()
        val token = server.authorizeDevice("demo@example.com", "device-push")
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
        api.getApi().send(LoginDeviceAction(token, "device-push", null)).execute()

        val registrar = ConfigHolder().apply { this.api = ConfigApi().apply { this.api = api.getApi() } }
        var registered: Boolean? = null
        registrar.registerNotificationToken("device-push", "fcm-token-1", object : ApiCallback<AddDeviceNotificationTokenResult>() {
            override fun onSuccess(result: AddDeviceNotificationTokenResult) {
                registered = true
            }
        })
        idleUntil { registered != null }

        assertTrue(registered == true)
        val sent = server.actions("AddDeviceNotificationTokenAction").single()
        assertEquals("fcm-token-1", sent.get("notificationToken").asString)
        val device = server.user("demo@example.com").getAsJsonArray("devices")
            .map { it.asJsonObject }.single { it.get("deviceId")?.asString == "device-push" }
        assertEquals("fcm-token-1", device.get("notificationToken").asString)
    }
}
