/*
 * Holds the name, sort code and account number of a payer whose schema defaults to FPS, under Gson
 * JSON keys.
 */
package com.pelnenex.domain.order

import com.google.gson.annotations.SerializedName

data class PayerFPS(
    @SerializedName("schema")
    var schema: PaymentSchema = PaymentSchema.FPS,
    @SerializedName("name")
    var name: String,
    @SerializedName("sort_code")
    var sortCode: String,
    @SerializedName("account_number")
    var accountNumber: String
) : Payer()
