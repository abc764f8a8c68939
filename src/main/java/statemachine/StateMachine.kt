package statemachine

/**
 * A finite state machine: entries say what entering a state does, transitions how events move it
 * between states. history holds the states entered since start, the current one last.
 */
class StateMachine(val entries: List<StateEntryHandler>, val transitions: List<TransitionHandler>) {
    val history: MutableList<StateMarker> = mutableListOf()

    fun currentState(): StateMarker? = history.lastOrNull()

    /** Forgets the history and enters state. */
    fun start(state: StateMarker) {
        history.clear()
        enter(state)
    }

    /** Runs the entries of the current state again, as when the screen comes back. */
    fun resume() {
        currentState()?.let { runEntries(it) }
    }

    /**
     * The first transition from the current state that accepts the event runs; an event that none
     * accepts is dropped. Gives whether one ran.
     */
    fun send(event: UiEvent): Boolean {
        val state = currentState()
        val transition = transitions.firstOrNull { it.accepts(state, event) } ?: return false
        transition.action?.invoke(event)
        val target = transition.target
        if (target != null && target != state) {
            enter(target)
        }
        return true
    }

    private fun enter(state: StateMarker) {
        history.add(state)
        runEntries(state)
    }

    private fun runEntries(state: StateMarker) {
        entries.filter { it.state == state }.forEach { it.action() }
    }
}
