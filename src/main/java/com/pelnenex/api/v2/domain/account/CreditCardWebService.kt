/*
 * Maps a credit card's JSON object onto two nullable fields using Gson key names.
 */
package com.pelnenex.api.v2.domain.account

import com.google.gson.annotations.SerializedName
import com.pelnenex.api.v2.domain.investments.BalanceWebService

/**
 * A field stays null when its key is missing.
 */
data class CreditCardWebService(
        @SerializedName("payable_account_id")
        val payableAccountId: String? = null,
        @SerializedName("next_payment")
        val nextPaymentWebservice: BalanceWebService? = null
)
