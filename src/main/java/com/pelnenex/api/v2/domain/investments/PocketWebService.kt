/*
 * Gson maps one pocket's JSON object here, nesting an AmountWebService and a PocketCondition
 * value.
 */
package com.pelnenex.api.v2.domain.investments

import com.google.gson.annotations.SerializedName
import com.pelnenex.domain.investments.PocketCondition
import java.util.Date

/**
 * Every parameter defaults to null, so any key absent from the JSON leaves that field null.
 */
data class PocketWebService(
    @SerializedName("id") val id: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("amount") val amountWebservice: AmountWebService? = null,
    @SerializedName("quantity") val quantity: Double? = null,
    @SerializedName("availability_date") val availabilityDate: Date? = null,
    @SerializedName("condition") val condition: PocketCondition? = null
)
