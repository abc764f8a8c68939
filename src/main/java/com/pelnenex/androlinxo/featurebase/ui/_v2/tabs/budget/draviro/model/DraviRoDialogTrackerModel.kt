/*
 * Carries one dialog's state: a Delete or Validate mode, plus a subcategory name and flags.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.model

data class DraviRoDialogTrackerModel(
    val uiState: UIState,
    val subcategoryName: String,
    val isCreationMode: Boolean = false,
    val hasUsedSuggestion: String = "",
    val serverSuccess: Boolean
) {
    /**
     * Sealed, so a when over uiState can be exhaustive.
     */
    sealed class UIState {
        object Delete : UIState()
        object Validate : UIState()
    }
}
