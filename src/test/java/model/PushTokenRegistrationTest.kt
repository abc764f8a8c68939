/*
 * Logs a device in on the stub server, connects FirebaseRepository to that client through a
 * ConfigApi, and registers a notification token. The test waits for the callback, then checks both
 * the action the server received and the token it saved on the demo user's device.
 */
package model

import com.pelnenex.api.v1.core.ApiCallback
import com.pelnenex.gwt.rpc.client.auth.AddDeviceNotificationTokenResult
import configapi.ConfigApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testing.V1Client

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

    @Test
    fun theServerKeepsTheRegisteredTokenOfTheDevice() {
        val server = StubServer.start()
        server.reset()
        val api = V1Client.loggedIn(server, "device-push")

        val registrar = FirebaseRepository().apply { this.api = ConfigApi().apply { this.api = api.getApi() } }
        var registered: Boolean? = null
        registrar.registerNotificationToken("device-push", "fcm-token-1", object : ApiCallback<AddDeviceNotificationTokenResult>() {
            override fun onSuccess(result: AddDeviceNotificationTokenResult) {
                registered = true
            }
        })
        // registered stays null until onSuccess runs, and idleUntil keeps the test waiting until
        // it is set.
        V1Client.idleUntil { registered != null }

        assertTrue(registered == true)
        val sent = server.actions("AddDeviceNotificationTokenAction").single()
        assertEquals("fcm-token-1", sent.get("notificationToken").asString)
        // Only the device whose id is device-push is examined; single also fails if that device is
        // listed twice.
        val device = server.user("demo@example.com").getAsJsonArray("devices")
            .map { it.asJsonObject }.single { it.get("deviceId")?.asString == "device-push" }
        assertEquals("fcm-token-1", device.get("notificationToken").asString)
    }
}
