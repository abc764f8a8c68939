/*
 * Carries one UIState; visibility (Show, Hide) and enablement (Enable, Disable) share this one
 * field, so only one of them holds at a time.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.model

data class DraviRoDialogDeleteModel(
    val uiState: UIState
) {
    sealed class UIState {
        object Show : UIState()
        object Hide : UIState()
        object Enable : UIState()
        object Disable : UIState()
    }
}
