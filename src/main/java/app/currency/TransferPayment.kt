/*
 * Holds a new payment together with mutable transfer display text, each part defaulting to empty.
 */
package app.currency

import com.pelnenex.domain.payment.NewPayment

data class TransferPayment(
    val payment: NewPayment = NewPayment(),
    var id: String = "",
    var sourceName: String = "",
    var destinationName: String = "",
    var displayedAmount: String = "",
    var providerId: String = ""
)
