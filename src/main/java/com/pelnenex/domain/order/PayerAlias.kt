package com.pelnenex.domain.order

import com.google.gson.annotations.SerializedName

/**
 * Payer identified by an alias
 */
data class PayerAlias(
        @SerializedName("schema")
        var schema: PaymentSchema = PaymentSchema.ALIAS,
        @SerializedName("alias_id")
        var aliasId: String) : Payer()
