package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity

import statemachine.StateMarker

/**
 * The different __Workflow State(s)__ of the Savings Capacity feature.
 */
internal sealed class State : StateMarker {
    /**
     * __Content State__.
     */
    object Content : State()

    /**
     * __Transactions State__.
     */
    object Transactions : State()

    /**
     * __Empty State__.
     */
    object Empty : State()

    /**
     * __Loading State__.
     */
    object Loading : State()

    /**
     * __Init State__.
     */
    object Init : State()

    /**
     * __ViewSelection__ Screen State.
     */
    object ViewSelection : State()

    /**
     * __ViewSelection__ __Init__ State. The __Init__ state for the viewselection screen.
     */
    object ViewSelectionInit : State()
}
