/*
 * Pairs an id with a value, both keyed by their own names and defaulting to empty strings.
 */
package com.pelnenex.domain.payment

import com.google.gson.annotations.SerializedName

data class PaymentCredential(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("value")
    var value: String = "",
)
