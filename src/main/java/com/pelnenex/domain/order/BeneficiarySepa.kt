/*
 * Holds SEPA beneficiary details, mapped to snake_case JSON keys by Gson.
 */
package com.pelnenex.domain.order

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Schema defaults to SEPA; complementary name is optional and defaults to null.
 */
data class BeneficiarySepa(
        @SerializedName("schema") @Expose
        var schema: PaymentSchema = PaymentSchema.SEPA,
        @SerializedName("iban") @Expose
        var iban: String,
        @SerializedName("name") @Expose
        var name: String,
        @SerializedName("complementary_name") @Expose
        var complementaryName: String? = null
)
