/*
 * Groups the values an order summary displays, with the amount already held as text.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.summary

data class OrderDetails(
    val amount: String,
    val label: String,
    val payerName: String,
    val beneficiaryName: String,
    val isInstantPaymentEnabled: Boolean
)
