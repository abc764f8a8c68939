package com.pelnenex.domain.order

import com.google.gson.annotations.SerializedName

/**
 * Payment instruction towards an alias beneficiary
 */
data class InstructionAlias(
        @SerializedName("amount")
        var amount: String,
        @SerializedName("currency")
        var currency: String,
        @SerializedName("beneficiary")
        var beneficiary: Alias,
        @SerializedName("label")
        var label: String
)
