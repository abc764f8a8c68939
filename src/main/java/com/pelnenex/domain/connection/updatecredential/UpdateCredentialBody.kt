/*
 * Pairs a credential id with its value, which Gson serializes under the JSON keys id and value.
 */
package com.pelnenex.domain.connection.updatecredential

import com.google.gson.annotations.SerializedName

data class UpdateCredentialBody(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("value")
    var value: String = ""
) {
}
