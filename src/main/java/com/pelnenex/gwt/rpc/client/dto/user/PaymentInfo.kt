package com.pelnenex.gwt.rpc.client.dto.user

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.subscriptions.PaymentStatus
import java.io.Serializable

/**
 * The initial payment of a purchase, sent with ValidatePurchaseAction. time is in seconds.
 */
data class PaymentInfo(
    @SerializedName("time")
    var time: Long,
    @SerializedName("amount")
    var amount: Double,
    @SerializedName("formattedAmount")
    var formattedAmount: String?,
    @SerializedName("status")
    var status: PaymentStatus?,
    @SerializedName("transactionId")
    var transactionId: String?,
    @SerializedName("currency")
    var currency: String?
) : Serializable
