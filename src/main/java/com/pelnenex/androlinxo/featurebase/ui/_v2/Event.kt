/*
 * UI events for the state machine: lifecycle, back press, deeplink targets, menu selection of a
 * State, reset.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2

import statemachine.UiEvent

sealed class Event: UiEvent {
    object OnResume : Event()
    object OnPause : Event()
    object OnBackPressed : Event()
    data class OnDeeplinkReceived(val target: String) : Event()
    data class OnMenuClicked(val targetState: State) : Event()
    object OnReset: Event()
}
