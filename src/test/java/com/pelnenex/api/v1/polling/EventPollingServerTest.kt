package com.pelnenex.api.v1.polling

import android.os.Looper
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.api.v1.Api
import com.pelnenex.api.v1.core.ApiConfigBuilder
import com.pelnenex.api.v1.core.ApiException
import com.pelnenex.api.v1.core.ApiLogger
import com.pelnenex.gwt.rpc.client.auth.LoginDeviceAction
import com.pelnenex.gwt.rpc.client.dto.user.UserProfileInfo
import com.pelnenex.gwt.rpc.client.pfm.events.AbstractSyncEvent
import com.pelnenex.gwt.rpc.client.pfm.events.UserInfoUpdatedEvent
import com.pelnenex.gwt.rpc.client.user.UpdateUserProfileAction
import io.reactivex.android.schedulers.AndroidSchedulers
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * The event polling of the v1 client, registered as the app registers it, hands the requesters the
 * events that the server raised for the user.
 */
@RunWith(RobolectricTestRunner::class)
class EventPollingServerTest {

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
    fun aProfileChangeReachesTheRequesterAsAnEvent() {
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
        idleUntil { started }
        api.getApi().send(LoginDeviceAction(token, "device-1", null)).execute()
        api.getApi().send(UpdateUserProfileAction(UserProfileInfo().apply { firstName = "Camille" })).execute()

        val received = mutableListOf<AbstractSyncEvent<*>>()
        val polling = api.getEventPolling()
        polling.addRequester(ApiFrequencyRequest.FAST_MODE, "test", object : ApiEventPolling.ApiRequesterListener {
            override fun onAdjustFrequency(requesters: List<ApiRequester>, selectedApiRequester: ApiRequester) {}
            override fun onEvents(results: ArrayList<AbstractSyncEvent<*>>) {
                received.addAll(results)
            }
        })
        polling.register(AndroidSchedulers.mainThread(), true)
        idleUntil { received.isNotEmpty() }
        polling.finish()

        val event = received.filterIsInstance<UserInfoUpdatedEvent>().single()
        assertEquals("Camille", event.userProfileInfo?.firstName)
    }
}
