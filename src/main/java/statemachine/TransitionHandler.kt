package statemachine

/**
 * In state source, an event of class event whose guard passes runs action and moves the machine to
 * target. With target equal to source, only the action runs.
 */
class TransitionHandler(val source: StateMarker?, val event: Class<*>, val target: StateMarker?) {
    var guard: ((UiEvent) -> Boolean)? = null
    var action: ((UiEvent) -> Unit)? = null

    fun guardAction(guard: (UiEvent) -> Boolean): TransitionHandler {
        this.guard = guard
        return this
    }

    fun action(action: (UiEvent) -> Unit): TransitionHandler {
        this.action = action
        return this
    }

    fun accepts(state: StateMarker?, event: UiEvent): Boolean =
        source == state && this.event.isInstance(event) && guard?.invoke(event) != false
}
