/*
 * Holds one payment's status, amount, currency, creation date and optional execution date under
 * Gson JSON keys.
 */
package com.pelnenex.domain.order

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * The amount stays a String, so nothing here parses or rounds it; only executionDate may be null.
 */
data class PaymentItem(
    @SerializedName("status")
    @Expose
    var status: PaymentStatus,

    @SerializedName("amount")
    @Expose
    var amount: String,

    @SerializedName("currency")
    @Expose
    var currency: String,

    @SerializedName("execution_date")
    @Expose
    var executionDate: Date? = null,

    @SerializedName("creation_date")
    @Expose
    var creationDate: Date

)
