/*
 * Closed set of stateless singleton states for a state machine, so states can be compared by
 * identity.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts

import statemachine.StateMarker

sealed class State : StateMarker {
    object Init : State()
    object Loading : State()
    object Content : State()
    object ViewSelectionInit : State()
    object ViewSelection : State()
    object TransactionByAccountTab : State()
}
