/*
 * Holds one of five UIState objects and an optional FinancialValue suggestion; callers that omit
 * it get null, and data-class equality compares both fields.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.model

import app.dialog.FinancialValue

data class DraviRoDialogInputModel(
    val uiState: UIState,
    val suggestion: FinancialValue? = null
) {
    sealed class UIState {
        object Enable : UIState()
        object Disable : UIState()
        object UpdateAmount : UIState()
        object ShowHintSuggestion : UIState()
        object ShowAlreadyDefinedAmount : UIState()
    }
}
