/*
 * Groups UpdateCredentialBody entries under credentials, next to a top-level id and key_id; Gson
 * writes each entry's id and value nested inside that list.
 */
package com.pelnenex.domain.connection.updatecredential

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class UpdateCredentialsBody(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("key_id")
    var keyId: String = "",
    @SerializedName("credentials")
    var credentials: List<UpdateCredentialBody>? = ArrayList()
)
