/*
 * Maps an alias JSON object with Gson: snake_case keys become properties, and the account nests an
 * AliasAccount.
 */
package com.pelnenex.domain.order

import com.google.gson.annotations.SerializedName

data class Alias(
    @SerializedName("id") var id: String,
    @SerializedName("user_reference") var userReference: String,
    @SerializedName("label") var label: String,
    @SerializedName("account") var account: AliasAccount,
    @SerializedName("bic") var bic: String? = null
)
