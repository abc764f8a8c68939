/*
 * Drives TransactionCheckLimiter against a stub server that is reset for each session. Every test
 * builds a UserSession whose properties go through a logged-in v1 client, and whose feature gate
 * holds the TransactionCheck permission with a given limit, or holds nothing. Each check is
 * counted in those properties. The tests read the result either from the
 * UpdateUserPropertiesAction requests the server received or from the local property, after
 * setting the period's start date, duration and count by hand.
 */
package app.categories

import android.os.Looper
import app.helpers.BroadcastSender
import app.features.FeatureGate
import app.storage.PropertyStore
import app.user.settings.UserSession
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.gwt.rpc.client.dto.user.PermissionInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.V1Client
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Checking transactions in the free offer (the list's swipe, the detail's switch, the alerts):
 * a limited number of checks per period, counted in the user's properties on the server; past the
 * period a new one starts; without the permission no check is allowed.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionCheckLimiterTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    /**
     * Resets the shared server before logging in, so the received actions start empty for each
     * session. A null limit gives a permission with no limit, and withPermission false leaves
     * featureStates empty.
     */
    private fun session(limit: Int?, withPermission: Boolean = true): UserSession {
        val server = StubServer.start()
        server.reset()
        val api = V1Client.loggedIn(server, "device-check-limit")
        return UserSession().apply {
            properties = PropertyStore(api.getApi(), BroadcastSender())
            permissionStore = FeatureGate().apply {
                featureStates = HashMap()
                if (withPermission) {
                    featureStates!![Feature.TransactionCheck] = PermissionInfo(Feature.TransactionCheck, limit)
                }
            }
        }
    }

    @Test
    fun theChecksOfAPeriodStopAtTheLimitAndTheCountGoesToTheServer() {
        val limiter = TransactionCheckLimiter(session(limit = 2))

        // With limit 2, the first two checks pass and the third is refused.
        assertTrue(TransactionCheckLimiter.check(limiter))
        assertTrue(TransactionCheckLimiter.check(limiter))
        assertFalse(TransactionCheckLimiter.check(limiter))

        // Waits for at least four property updates. Updates that carry no current-number key are
        // then dropped by mapNotNull, so only the check counts remain to compare.
        V1Client.idleUntil { StubServer.start().actions("UpdateUserPropertiesAction").size >= 4 }
        // Drains the main looper, so callbacks queued by the updates run before the server's
        // actions are read.
        shadowOf(Looper.getMainLooper()).idle()
        val counts = StubServer.start().actions("UpdateUserPropertiesAction")
            .mapNotNull { it.getAsJsonObject("propertiesToUpdate")?.get("transaction.check.current.number.long")?.asString }
        // The updates go out asynchronously, in any order: the counts 1 and 2, no third one.
        assertEquals(listOf("1", "2"), counts.sorted())
    }

    @Test
    fun aNewPeriodStartsOnceTheLastOneIsOver() {
        val session = session(limit = 2)
        val limiter = TransactionCheckLimiter(session)
        val fortyDaysAgo = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(40))
        // The period starts forty days back and lasts thirty days, so it ended ten days ago. The
        // stored count of 2, which is at the limit, must no longer block.
        session.setPreference("transaction.check.start.date.long", fortyDaysAgo.time.toString())
        session.setPreference("transaction.check.period.duration.long", "30")
        session.setPreference("transaction.check.current.number.long", "2")

        // The check opens a new period and counts itself as its first, so the count restarts at 1
        // rather than going to 3.
        assertTrue(TransactionCheckLimiter.check(limiter))
        assertEquals("1", session.properties.getProperty("transaction.check.current.number.long"))
    }

    @Test
    fun withoutThePermissionNoCheckIsAllowedAndWithoutALimitEveryOneIs() {
        // Without the permission no check passes, even with a limit of 2. With the permission and
        // a null limit, the check passes.
        assertFalse(TransactionCheckLimiter.check(TransactionCheckLimiter(session(limit = 2, withPermission = false))))
        assertTrue(TransactionCheckLimiter.check(TransactionCheckLimiter(session(limit = null))))
    }
}
