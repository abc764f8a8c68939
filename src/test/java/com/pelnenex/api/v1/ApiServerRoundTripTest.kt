package com.pelnenex.api.v1

import com.pelnenex.data.shared.client.auth.AuthStatus
import com.pelnenex.gwt.rpc.client.auth.LoginDeviceAction
import com.pelnenex.gwt.rpc.client.pfm.GetAccountGroupsAction
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testing.V1Client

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
        val api = V1Client.started()

        val login = api.getApi().send(LoginDeviceAction(token, "device-1", null)).execute().body()!!
        assertEquals(AuthStatus.Success, login.status)
        val groups = api.getApi().send(GetAccountGroupsAction()).execute().body()!!
        assertEquals(listOf("Banque Exemple", "Crédit Démo"), groups.accountGroups!!.map { it.name })
        assertEquals(5, groups.accountGroups!!.sumOf { it.bankAccounts.size })
        // apps of earlier tests in this JVM may still poll the events
        assertEquals(listOf("LoginDeviceAction", "GetAccountGroupsAction"), server.received.mapNotNull { it.action }.filter { it != "GetNextEventsAction" })
    }
}
