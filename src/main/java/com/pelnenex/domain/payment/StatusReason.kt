package com.pelnenex.domain.payment

import com.google.gson.annotations.SerializedName

/**
 * Why a payment was rejected: a reason code and the bank's message.
 */
data class StatusReason(
    @SerializedName("reason") var reason: String? = null,
    @SerializedName("message") var message: String? = null
)
