/*
 * Sealed set of UI states: two carry display text for the source account and transfer amount, the
 * rest are markers for clearing, selection and loading stages.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.destination

sealed class UiState {
    object Cleared : UiState()
    data class OriginUpdated(val sourceAccountText: String) : UiState()
    object DestinationSelected : UiState()
    data class AmountUpdated(val transferAmountText: String) : UiState()

    object GlobalLoading : UiState()
    object ExternalLoaded : UiState()
    object InternalLoaded : UiState()
    object GlobalLoaded : UiState()
}
