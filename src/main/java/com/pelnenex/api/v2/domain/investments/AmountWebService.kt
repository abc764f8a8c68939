/*
 * Gson-mapped value pairing an optional numeric amount with a currency string, both nullable.
 */
package com.pelnenex.api.v2.domain.investments

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AmountWebService(
        @SerializedName("amount") val amount: Double? = null,
        @SerializedName("currency") val currency: String? = null
) : Serializable
