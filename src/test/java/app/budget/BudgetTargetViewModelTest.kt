package app.budget

import android.os.Looper
import app.goals.SpendingGoalsCallback
import api.budget.BudgetTargetApi
import entities.Entity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import spending.DraviRo
import stubs.server.StubServer
import testing.V1Client

/**
 * The spending goals repository the budget and the goals screens read: it fetches the user's
 * targets once, tells its listener they are ready, and keeps them a minute without asking again.
 */
@RunWith(RobolectricTestRunner::class)
class BudgetTargetViewModelTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun fetchesTheTargetsOnceAndKeepsThemAMinute() {
        val server = StubServer.start()
        server.reset()
        val api = V1Client.loggedIn(server, "device-budget-targets")
        var ready = 0
        val repository = BudgetTargetViewModel(Entity(), BudgetTargetApi(api.getApi()))
        repository.listener = object : SpendingGoalsCallback {
            override fun getSpendingGoals(goals: MutableList<DraviRo>?) {}
            override fun getDraviRo(goal: DraviRo?) {}
            override fun dataAreUnavailable() {}
            override fun dataAreReady() {
                ready++
            }
        }

        V1Client.idleUntil { ready == 1 }
        assertEquals(1, ready)
        assertEquals(listOf("41", "42"), repository.targets.map { it.id })

        // Asked again within the minute: the kept targets answer, the server is not asked.
        repository.loadTargets()
        assertFalse(repository.refreshIfStale())
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, server.actions("GetBudgetTargetsAction").size)
        assertTrue(repository.targets.isNotEmpty())
    }
}
