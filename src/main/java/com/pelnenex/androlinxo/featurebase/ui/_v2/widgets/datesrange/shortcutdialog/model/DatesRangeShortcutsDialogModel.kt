/*
 * Holds the shortcuts dialog state: one of three UI states (loading, display, error) plus an
 * optional list of range items, which is null by default.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.model

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeItem

data class DatesRangeShortcutsDialogModel(
    val uiState: UIState,
    val datesRangeItem: List<DatesRangeItem>? = null
) {
    sealed class UIState {
        object Loading : UIState()
        object Display : UIState()
        object Error : UIState()
    }
}
