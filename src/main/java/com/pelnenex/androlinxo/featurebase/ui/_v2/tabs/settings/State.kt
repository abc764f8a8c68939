/*
 * Defines four object states: an Init state and a plain state for settings and for view selection.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings

import statemachine.StateMarker

sealed class State : StateMarker {
    object SettingsInit : State()
    object Settings : State()
    object ViewSelectionInit : State()
    object ViewSelection : State()
}
