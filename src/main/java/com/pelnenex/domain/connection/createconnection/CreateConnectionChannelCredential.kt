/*
 * Carries one credential id and value for a channel, and implements Serializable so Java
 * serialization can store it as well as Gson.
 */
package com.pelnenex.domain.connection.createconnection

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreateConnectionChannelCredential(
    @SerializedName("id") var id: String = "",
    @SerializedName("value") var value: String = ""
) : Serializable {
    override fun toString(): String {
        return "CreateConnectionChannelCredential(id=$id, value=$value)"
    }
}
