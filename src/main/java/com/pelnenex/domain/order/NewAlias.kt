package com.pelnenex.domain.order

import com.google.gson.annotations.SerializedName

/**
 * Class representing the data needed to create an alias
 *
 * @param userReference is an identifier provided by the caller
 * @param label alias label
 * @param account is the account attached to the alias
 */
data class NewAlias(
        @SerializedName("user_reference")
        var userReference: String,
        @SerializedName("label")
        var label: String,
        @SerializedName("account")
        var account: AliasAccount
)
