/*
 * Wraps a single Enable-or-Disable state for a validate dialog, with no other data.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.model

data class DraviRoDialogValidateModel(
    val uiState: UIState,
) {
    sealed class UIState {
        object Disable : UIState()
        object Enable : UIState()
    }
}
