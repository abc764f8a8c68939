/*
 * Enumerates the budget tab's states as singletons: an Init state for each of its four views, the
 * settled views themselves, and shared Loading and Empty states.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget

import statemachine.StateMarker

sealed class State : StateMarker {
    object Init : State()
    object ViewSelectionInit : State()
    object SubCategoryInit : State()
    object TransactionsInit : State()

    object Categories : State()
    object SubCategory : State()
    object ViewSelection : State()
    object Transactions : State()


    object Loading : State()
    object Empty : State()
}
