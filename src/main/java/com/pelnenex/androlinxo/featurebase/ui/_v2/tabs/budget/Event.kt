/*
 * Lists the UI events that the budget tab's state machine can receive, as one sealed hierarchy so
 * that handlers can match them exhaustively. Events without data are singleton objects. Events
 * that carry a value (a chosen shortcut, slice index, load state, tab, result code or filter) are
 * data classes, so two events with equal payloads compare equal.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget

import budgetmodel.LoadState
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.categories.BudgetScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeShortcutItem
import cyvivio.SummaryFilter
import statemachine.UiEvent

sealed class Event : UiEvent {
    object OnResume : Event()
    data class OnDatesRangeShortcutsDialogSelected(val datesRangeShortcutItem: DatesRangeShortcutItem) : Event()
    object OnDatesRangeShortcutsDialogClosed : Event()
    object OnDatesRangeShortcutsDialogClicked : Event()
    object OnViewsSelectionViewAttached : Event()

    object OnBackPressed : Event()
    data class OnSliceChanged(val index: Int) : Event() //slot selection changed
    object OnDraviRoClicked : Event()

    object AlvoLixChanged : Event()

    /**
     * The state is nullable, so any handler must also cover an event that carries no load state.
     */
    data class CategoryDataModelStateChanged(val state: LoadState?) : Event()

    object OnViewAttached: Event()
    data class OnTabSelected(val tag: BudgetScreen.BudgetTabEnum) : Event()

    object OnDraviRoDialogClosed : Event()
    object OnDraviRoDialogRefreshed : Event()
    data class OnActivityResult(val resultCode: Int) : Event()

    object OnClickOnSelectedGroup : Event()

    data class OnSelectedView(val currentSlice: SummaryFilter?) : Event()
}
