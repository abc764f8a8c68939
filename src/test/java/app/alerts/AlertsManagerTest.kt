/*
 * Runs AlertsManager on a client signed in to the stub server under its own device id. The test
 * fetches the server's two alerts, then hides one known and one unknown id. It checks the local
 * list, the value observers of alertsSubject see, the single hide request and a fresh fetch.
 */
package app.alerts

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testing.V1Client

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

    private fun loggedInManager(server: StubServer) = AlertsManager(V1Client.loggedIn(server, "device-alerts").getApi())

    @Test
    fun hidingDropsTheAlertAndTheServerHidesOnlyTheHeldOnes() {
        val server = StubServer.start()
        server.reset()
        val manager = loggedInManager(server)

        // The stub server's alerts for this user are 51 and 52, in that order.
        assertEquals(listOf("51", "52"), runBlocking { manager.fetchAlerts() }.map { it.id })

        // 999 is not among the fetched alerts, so only 51 should be sent.
        manager.hideAlerts(arrayListOf("51", "999"))
        // Both the list and the subject change before any server reply, with no wait in between.
        assertEquals(listOf("52"), manager.alerts.map { it.id })
        assertEquals(listOf("52"), manager.alertsSubject.value!!.map { it.id })

        // The hide request goes out asynchronously, so the test waits until the server has logged
        // one.
        V1Client.idleUntil { server.actions("HideAlertAction").isNotEmpty() }
        val sent = server.actions("HideAlertAction").single().getAsJsonArray("alertIds").map { it.asString }
        assertEquals(listOf("51"), sent)
        // A new fetch shows the server now leaves out 51 as well.
        assertEquals(listOf("52"), runBlocking { manager.fetchAlerts() }.map { it.id })
    }
}
