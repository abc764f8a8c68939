package statemachine

/** Runs action each time the machine enters state. */
class StateEntryHandler(val state: StateMarker?, val action: () -> Unit)
