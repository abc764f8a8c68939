package statemachine

/** An event that a StateMachine is sent. */
interface UiEvent
