package com.pelnenex.domain.order

import com.google.gson.annotations.SerializedName

/**
 * Simple Wrapper to wrap payer object
 */
data class PayerBody(
        @SerializedName("payer")
        var payers: List<PayerSepa>
)
