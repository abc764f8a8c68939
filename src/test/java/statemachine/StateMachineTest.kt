/*
 * Exercises StateMachine with entry handlers for Init and Settings and transitions keyed by source
 * state and event class. Every handler appends to the shared log, so the assertions check which
 * entries and actions ran and in what order. The history and currentState() assertions show how
 * starting, transitioning and resuming affect the recorded states.
 */
package statemachine

import com.pelnenex.androlinxo.featurebase.ui._v2.Event
import com.pelnenex.androlinxo.featurebase.ui._v2.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StateMachineTest {

    /**
     * JUnit builds a fresh test instance per method, so log and machine start empty in each test.
     */
    private val log = mutableListOf<String>()

    private val machine = StateMachine(
        listOf(
            StateEntryHandler(State.Init) { log += "enter Init" },
            StateEntryHandler(State.Settings) { log += "enter Settings" },
        ),
        listOf(
            TransitionHandler(State.Init, Event.OnMenuClicked::class.java, State.Accounts)
                .guardAction { (it as Event.OnMenuClicked).targetState == State.Accounts }
                .action { log += "to Accounts" },
            TransitionHandler(State.Init, Event.OnMenuClicked::class.java, State.Settings),
            TransitionHandler(State.Accounts, Event.OnResume::class.java, State.Accounts)
                .action { log += "resume Accounts" },
            TransitionHandler(State.Settings, Event.OnReset::class.java, State.Init),
        ),
    )

    @Test
    fun entriesRunOnEnteringAndSelfTransitionsOnlyRunTheirAction() {
        machine.start(State.Init)
        assertTrue(machine.send(Event.OnMenuClicked(State.Accounts)))
        assertTrue(machine.send(Event.OnResume))
        // Accounts has no entry handler, and its OnResume self-transition runs only its action.
        assertEquals(listOf("enter Init", "to Accounts", "resume Accounts"), log)
        assertEquals(State.Accounts, machine.currentState())
        // The self-transition to Accounts adds no second history entry.
        assertEquals(listOf(State.Init, State.Accounts), machine.history)
    }

    @Test
    fun aFailedGuardFallsToTheNextTransitionAndUnknownEventsAreDropped() {
        machine.start(State.Init)
        machine.send(Event.OnMenuClicked(State.Settings))
        assertEquals(State.Settings, machine.currentState())
        assertFalse(machine.send(Event.OnBackPressed))

        machine.send(Event.OnReset)
        // resume runs the current state's entry again, giving the final "enter Init".
        machine.resume()
        assertEquals(listOf("enter Init", "enter Settings", "enter Init", "enter Init"), log)

        machine.start(State.Settings)
        // start replaces the earlier history with just the starting state.
        assertEquals(listOf(State.Settings), machine.history)
    }
}
