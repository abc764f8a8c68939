/*
 * Holds an alias account's payment schema and IBAN for Gson mapping.
 */
package com.pelnenex.domain.order

import com.google.gson.annotations.SerializedName

data class AliasAccount(
    @SerializedName("schema") var schema: PaymentSchema,
    @SerializedName("iban") var iban: String
)
