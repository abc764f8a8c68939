/*
 * Lists the states an order summary screen can take; only two carry data.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.summary

sealed class State {
    object Loading : State()
    object NoOrderDetails : State()
    data class SetOrderDetails(val orderDetails: OrderDetails) : State()
    data class LabelUpdated(val label: String) : State()
    object Cleared : State()
}
