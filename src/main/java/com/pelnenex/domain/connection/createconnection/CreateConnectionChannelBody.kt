/*
 * Describes one channel of a connection request, giving its id and the credentials to submit for
 * it, which start as empty.
 */
package com.pelnenex.domain.connection.createconnection

import com.google.gson.annotations.SerializedName

data class CreateConnectionChannelBody(
    @SerializedName("id") var id: String = "",
    @SerializedName("credentials") var credentials: ArrayList<CreateConnectionChannelCredential> = ArrayList()
) {
    override fun toString(): String {
        return "CreateConnectionChannelBody(id=$id, credentials=$credentials)"
    }
}
