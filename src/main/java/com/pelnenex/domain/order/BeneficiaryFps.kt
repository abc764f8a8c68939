/*
 * Holds FPS beneficiary account details, mapped to snake_case JSON keys by Gson.
 */
package com.pelnenex.domain.order

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Schema defaults to FPS, so callers supply only sort code, name and account number.
 */
data class BeneficiaryFps(
        @SerializedName("schema") @Expose
        var schema: PaymentSchema = PaymentSchema.FPS,
        @SerializedName("sort_code") @Expose
        var sortCode: String,
        @SerializedName("name") @Expose
        var name: String,
        @SerializedName("account_number") @Expose
        var accountNumber: String
)
