/*
 * Gson maps a dated amount here, reading the date from either the "date" or "due_date" key.
 */
package com.pelnenex.api.v2.domain.investments

import com.google.gson.annotations.SerializedName
import java.util.Date

data class BalanceWebService(
    @SerializedName("amount") val amountWebservice: AmountWebService? = null,
    @SerializedName(value = "date", alternate = ["due_date"]) val date: Date? = null
)
