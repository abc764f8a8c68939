/*
 * Pairs one of two UIState objects with an optional CatInfo, which may be null.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.model

import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo

data class DraviRoDialogHeaderModel(
    val uiState: UIState,
    val catInfo: CatInfo?
) {
    sealed class UIState {
        object Display : UIState()
        object Error : UIState()
    }
}
