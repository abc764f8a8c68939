/*
 * Tests ActionReceiver in two ways. The first goes through the whole app, signing the demo user in
 * and sending local broadcasts. The second calls onReceive directly on a receiver built over a
 * logged-in client's ApiEventPolling. Each test reads the v1 actions the stub server received,
 * cleared at chosen points so that only the actions caused after that point count.
 */
package app.receiver

import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pelnenex.api.v1.polling.ApiEventPolling
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.DemoUser
import testing.V1Client

/**
 * ActionReceiver, the receiver of the app's local broadcasts. Its job (kind 4, registered by
 * BaseApplication): the event polling follows the session: a login registers the device's event
 * queue and polls it, the app going to the background stops the polling, a logout or an invalid
 * session ends it (the queue is forgotten: the next login must register again).
 */
@RunWith(RobolectricTestRunner::class)
class ActionReceiverTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    /**
     * One server for the class, reset before each test so that earlier tests' actions never leak
     * into later ones.
     */
    private val server = StubServer.start()

    @Before
    fun freshState() {
        server.reset()
    }

    // --- the job, from the program's start ---

    @Test
    fun signingInRegistersTheEventQueueAndPollsIt() {
        DemoUser.signIn()
        V1Client.idleUntil { server.actions("GetNextEventsAction").isNotEmpty() }

        val v1 = actionNames()
        assertTrue("the login registers the event queue: $v1", v1.contains("EventRegisterAction"))
        assertTrue("then polls it: $v1", v1.contains("GetNextEventsAction"))
        // Registration must reach the server before the first poll.
        assertTrue(v1.indexOf("EventRegisterAction") < v1.indexOf("GetNextEventsAction"))
    }

    @Test
    fun theAppGoingToTheBackgroundThenLoggingInAgainPollsWithoutRegisteringAgain() {
        DemoUser.signIn()
        V1Client.idleUntil { server.actions("GetNextEventsAction").isNotEmpty() }
        val broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())

        // The clear comes after the background switch has had half a second, so only what the next
        // login causes is counted. The queue is still known, so that login polls without
        // registering again.
        broadcasts.sendBroadcast(Intent("ACTION_APP_SWITCH_BACKGROUND"))
        idleFor(500)
        server.received.clear()
        broadcasts.sendBroadcast(Intent("ACTION_SUCCESSFUL_LOGIN"))
        V1Client.idleUntil { server.actions("GetNextEventsAction").isNotEmpty() }

        assertTrue(server.actions("GetNextEventsAction").isNotEmpty())
        assertEquals(0, server.actions("EventRegisterAction").size)
    }

    // --- the polling rules of kind 4, on a logged-in v1 client ---

    @Test
    fun registerPollingRegistersTheQueueAndStartsPolling() {
        val polling = loggedInPolling("device-register")
        val receiver = ActionReceiver(polling, 4)

        // A register-polling broadcast on a client with no queue yet: the receiver registers the
        // queue, then polls it.
        receiver.onReceive(RuntimeEnvironment.getApplication(), Intent("ACTION_SUCCESSFUL_REGISTER_POLLING"))
        V1Client.idleUntil { server.actions("GetNextEventsAction").isNotEmpty() }

        assertEquals(listOf("EventRegisterAction", "GetNextEventsAction"), actionNames().filter { it != "LoginDeviceAction" })
        polling.finish()
    }

    @Test
    fun aLoginBeforeAnyRegistrationDoesNotPoll() {
        val polling = loggedInPolling("device-unregistered")
        val receiver = ActionReceiver(polling, 4)

        receiver.onReceive(RuntimeEnvironment.getApplication(), Intent("ACTION_SUCCESSFUL_LOGIN"))
        // A fixed second of idling, because the test waits for a poll that must not happen.
        idleFor(1000)

        assertEquals(0, server.actions("GetNextEventsAction").size)
    }

    @Test
    fun aLogoutEndsThePollingSoTheNextLoginDoesNotPollUntilRegisteredAgain() {
        // Logout and an invalid session run the same check, with different device ids.
        assertEndsPolling("ACTION_SUCCESSFUL_LOGOUT", "device-logout")
    }

    @Test
    fun anInvalidSessionEndsThePollingLikeALogout() {
        assertEndsPolling("ACTION_INVALID_SESSION", "device-invalid")
    }

    @Test
    fun broadcastsWithoutAnActionOrOfOtherActionsAreIgnored() {
        val polling = registered("device-other")
        val receiver = ActionReceiver(polling, 4)
        server.received.clear()

        // One intent with no action, and one whose action the polling job does not handle.
        receiver.onReceive(RuntimeEnvironment.getApplication(), Intent())
        receiver.onReceive(RuntimeEnvironment.getApplication(), Intent("ACTION_INITIAL_SYNC_END"))
        idleFor(1000)

        assertEquals(emptyList<String>(), actionNames())
        polling.finish()
    }

    /**
     * Sends the ending broadcast to a registered polling. A later login must then not poll, and a
     * new register-polling broadcast must register the queue again before it polls.
     */
    private fun assertEndsPolling(action: String, deviceId: String) {
        val polling = registered(deviceId)
        val receiver = ActionReceiver(polling, 4)

        receiver.onReceive(RuntimeEnvironment.getApplication(), Intent(action))
        // Cleared after the ending broadcast, so only the requests caused by the login and the new
        // registration are counted.
        server.received.clear()
        receiver.onReceive(RuntimeEnvironment.getApplication(), Intent("ACTION_SUCCESSFUL_LOGIN"))
        idleFor(1000)
        assertEquals(0, server.actions("GetNextEventsAction").size)

        receiver.onReceive(RuntimeEnvironment.getApplication(), Intent("ACTION_SUCCESSFUL_REGISTER_POLLING"))
        V1Client.idleUntil { server.actions("GetNextEventsAction").isNotEmpty() }
        assertEquals(listOf("EventRegisterAction", "GetNextEventsAction"), actionNames())
        polling.finish()
    }

    /** A logged-in client's polling whose queue is registered and polled once. */
    private fun registered(deviceId: String): ApiEventPolling {
        val polling = loggedInPolling(deviceId)
        // A separate receiver instance does the registration, and callers build their own receiver
        // afterwards over the same polling. So the registered state lives in the polling, not in
        // the receiver.
        ActionReceiver(polling, 4).onReceive(RuntimeEnvironment.getApplication(), Intent("ACTION_SUCCESSFUL_REGISTER_POLLING"))
        V1Client.idleUntil { server.actions("GetNextEventsAction").isNotEmpty() }
        return polling
    }

    private fun loggedInPolling(deviceId: String): ApiEventPolling {
        val polling = V1Client.loggedIn(server, deviceId).getEventPolling()
        // Clears the login's own actions, so callers see only what their broadcasts cause.
        server.received.clear()
        return polling
    }

    /** The v1 actions the server received since the last clear, in order. */
    private fun actionNames(): List<String> = synchronized(server.received) { server.received.mapNotNull { it.action } }

    /**
     * Idles the main looper every 10 ms until the time is up, so that posted work and delayed
     * polls get to run.
     */
    private fun idleFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
