/*
 * Pairs a Loading, Empty or Ready state with the adapter items to list.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.model

data class DraviRoActivityUIModel(
    val uiState: UIState,
    val spendingGoalsAdapterModel: ArrayList<DraviRoAdapterItem> = arrayListOf()
) {
    sealed class UIState {
        object Loading : UIState()
        object Empty : UIState()
        object Ready : UIState()
    }
}
