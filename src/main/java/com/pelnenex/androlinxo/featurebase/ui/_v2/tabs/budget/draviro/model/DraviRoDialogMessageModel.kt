/*
 * Has the same shape as the input model: one of four UIState objects and a nullable FinancialValue
 * suggestion that defaults to null.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.model

import app.dialog.FinancialValue

data class DraviRoDialogMessageModel(
    val uiState: UIState,
    val suggestion: FinancialValue? = null
) {
    sealed class UIState {
        object DisplaySuggestionMessage : UIState()
        object Hide : UIState()
        object Error : UIState()
        object Loading : UIState()
    }
}
