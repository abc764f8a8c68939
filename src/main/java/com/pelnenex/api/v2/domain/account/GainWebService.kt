/*
 * Maps a gain's JSON amount and percent onto nullable fields using Gson keys.
 */
package com.pelnenex.api.v2.domain.account

import com.google.gson.annotations.SerializedName
import com.pelnenex.api.v2.domain.investments.AmountWebService

/**
 * Either value may be null when absent.
 */
data class GainWebService(
        @SerializedName("amount")
        val amountWebservice: AmountWebService? = null,
        @SerializedName("percent")
        val percent: Double? = null
)
