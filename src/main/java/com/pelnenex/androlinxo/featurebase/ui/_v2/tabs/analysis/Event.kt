/*
 * Declares the closed set of events fed to the analysis tab's state machine; plain signals are
 * singleton objects, while data classes carry a load state or result code.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis

import budgetmodel.LoadState
import statemachine.UiEvent

sealed class Event: UiEvent {

    data class OnDataChanged(val state: LoadState?): Event()

    object OnTrendsLoaded : Event()

    object OnSpendingGoalsLoaded : Event()
    
    object OnTrendsException : Event()

    object OnDataRefreshed : Event()

    object OnViewAttached : Event()

    data class OnActivityResult(val resultCode: Int) : Event()

    object OnActivityLaunched : Event()
}
