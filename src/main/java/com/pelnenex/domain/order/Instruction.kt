/*
 * Pairs amount, currency, beneficiary and label with an optional list of payment items. None of
 * these fields has Expose, so a Gson built to require it skips them all.
 */
package com.pelnenex.domain.order

import com.google.gson.annotations.SerializedName

data class Instruction(
    @SerializedName("amount")
    var amount: String,
    @SerializedName("currency")
    var currency: String,
    @SerializedName("beneficiary")
    var beneficiary: Beneficiary,
    @SerializedName("label")
    var label: String,
    @SerializedName("payments")
    var payments: List<PaymentItem>?)
