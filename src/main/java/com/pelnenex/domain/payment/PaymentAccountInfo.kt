/*
 * Holds the account identity nested in Payment, with every field optional and defaulting to null.
 */
package com.pelnenex.domain.payment

data class PaymentAccountInfo(
    var iban: String? = null,
    var name: String? = null,
    var number: String? = null,
)
