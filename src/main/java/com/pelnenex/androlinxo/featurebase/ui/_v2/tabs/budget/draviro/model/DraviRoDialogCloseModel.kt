/*
 * Holds one UIState chosen from four singleton objects, so a when expression over the sealed
 * parent can cover every case.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.model

data class DraviRoDialogCloseModel(
    val uiState: UIState
) {
    sealed class UIState {
        object Enable : UIState()
        object Disable : UIState()
        object Loading : UIState()
        object Perform : UIState()
    }
}
