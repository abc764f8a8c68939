/*
 * Holds a payment provider's identity and display fields, read by Gson from the same keys
 * PaymentProvider uses.
 */
package com.pelnenex.domain.order

import com.google.gson.annotations.SerializedName

data class PaymentProviderInfo(
    @SerializedName("bic")
    var bic: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("branch_name")
    var branchName: String?,
    @SerializedName("country_code")
    var countryCodes: List<String>,
    @SerializedName("logo_url")
    var logoUrl: String
)
