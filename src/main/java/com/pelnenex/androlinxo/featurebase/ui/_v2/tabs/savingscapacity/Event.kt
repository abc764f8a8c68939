/*
 * Lists every UiEvent the savings capacity tab can receive: view attachment, back presses, month
 * and group selection, changes in the month data's load state, and opening, closing or picking an
 * entry in the dates range shortcut dialog.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity

import budgetmodel.LoadState
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeShortcutItem
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsResult
import statemachine.UiEvent

sealed class Event : UiEvent {
    object OnClickOnSelectedGroup : Event()

    data class OnSelectedView(val monthlyAmount: GetTotalsAndCountsResult.MonthlyAmount) : Event()

    object ViewAttached : Event()

    object OnViewsSelectionViewAttached : Event()

    data class OnMonthChanged(val index: Int) : Event() {
        override fun toString(): String = "OnMonthChanged(index=$index)"
    }

    /**
     * The load state is nullable, so handlers must accept a null state.
     */
    data class MonthDataModelStateChanged(val state: LoadState?) : Event()

    object OnBackPressed : Event()
    object OnDatesRangeShortcutsDialogClicked : Event()
    object OnDatesRangeShortcutsDialogClosed : Event()
    data class OnDatesRangeShortcutsDialogSelected(val datesRangeShortcutItem: DatesRangeShortcutItem) : Event()
}
