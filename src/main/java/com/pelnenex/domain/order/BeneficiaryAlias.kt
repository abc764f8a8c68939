/*
 * Gson payload for an alias id; schema defaults to ALIAS, and @Expose keeps both fields when only
 * exposed fields are serialized.
 */
package com.pelnenex.domain.order

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BeneficiaryAlias(
    @Expose @SerializedName("schema") var schema: PaymentSchema = PaymentSchema.ALIAS,
    @Expose @SerializedName("alias_id") var aliasId: String
)
