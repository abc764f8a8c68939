/*
 * Gson-mapped credential id with its masked value, hashed as 31 * hash(id) + hash(maskedValue).
 */
package com.pelnenex.domain.connection

import com.google.gson.annotations.SerializedName

data class ChannelCredential(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("masked_value")
    var maskedValue: String = ""
) {
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + maskedValue.hashCode()
        return result
    }
}
