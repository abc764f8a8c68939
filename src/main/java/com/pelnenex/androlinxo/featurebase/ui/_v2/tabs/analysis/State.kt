/*
 * Lists the closed set of singleton states the analysis tab's state machine can occupy.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis

import statemachine.StateMarker

sealed class State: StateMarker {

    object Init : State()
    
    object Loading : State()

    object Refreshing : State()

    object Content : State()

    object Pause : State()
}
