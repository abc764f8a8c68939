/*
 * Holds one value with its key_id, unlike UpdateCredentialsBody, which nests several id and value
 * pairs.
 */
package com.pelnenex.domain.connection.updatecredential

import com.google.gson.annotations.SerializedName

data class UpdateSingleCredentialBody(
    @SerializedName("key_id")
    var keyId: String = "",
    @SerializedName("value")
    var value: String = ""
)
