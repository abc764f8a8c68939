/*
 * Carries a dialog's state: New or Modify mode, plus the category and starting amount.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.model

import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo

data class DraviRoActivityDialogUIModel(
    val uiState: UIState,
    val catInfo: CatInfo = CatInfo(0L),
    val initialAmount: Double = 0.0
) {
    /**
     * Sealed, so only New and Modify exist.
     */
    sealed class UIState {
        object New : UIState()
        object Modify : UIState()
    }
}
