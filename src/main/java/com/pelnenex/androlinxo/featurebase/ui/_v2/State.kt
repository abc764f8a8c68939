/*
 * Fixed singleton states, from Init to Quit, used by the main screen; because State is sealed, a
 * when over State can cover every case.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2

import statemachine.StateMarker

sealed class State : StateMarker {

    object Init : State() {

    }

    object Accounts : State() {

    }

    object Budget : State() {

    }

    object Analysis : State() {

    }

    object Savings : State() {

    }

    object Settings : State() {

    }

    object Transfer : State() {

    }

    object Quit : State() {

    }
}
