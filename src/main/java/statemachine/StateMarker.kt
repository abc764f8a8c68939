package statemachine

/** A state of a StateMachine. */
interface StateMarker
