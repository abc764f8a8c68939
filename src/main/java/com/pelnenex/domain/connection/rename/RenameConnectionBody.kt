/*
 * Carries a connection id and a new name, which Gson serializes under the keys id and name.
 */
package com.pelnenex.domain.connection.rename

import com.google.gson.annotations.SerializedName

data class RenameConnectionBody(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    var name: String = ""
)
