/*
 * Carries the fields of a new payment, mapped by Gson to snake_case JSON keys.
 */
package com.pelnenex.domain.payment

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so an empty instance can be built and filled one field at a time;
 * currency starts as EUR and the optional ids as null.
 */
data class NewPayment(
    @SerializedName("connection_id") var connectionId: String = "",
    @SerializedName("label") var label: String = "",
    @SerializedName("amount") var amount: Double = 0.0,
    @SerializedName("currency") var currency: String = "EUR",
    @SerializedName("source_account_id") var sourceAccountId: String = "",
    @SerializedName("destination_account_id") var destinationAccountId: String? = null,
    @SerializedName("beneficiary_id") var beneficiaryId: String? = null,
    @SerializedName("credentials") var credentials: ArrayList<PaymentCredential> = arrayListOf(),
    @SerializedName("credentials_token") var credentialsToken: String? = null,
    @SerializedName("key_id") var keyId: String? = null
)
