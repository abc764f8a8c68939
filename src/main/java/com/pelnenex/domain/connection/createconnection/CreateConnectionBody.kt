/*
 * Models the request body for creating a connection: a provider id, auto-sync and per-account
 * consent flags, a key id, and a list of channels, each carrying its own credentials. Gson uses
 * the annotated keys, and by default omits nullable fields that are set to null.
 */
package com.pelnenex.domain.connection.createconnection

import com.google.gson.annotations.SerializedName

// body model class for create connection
data class CreateConnectionBody(
    @SerializedName("auto_sync") var autoSync: Boolean? = true,
    @SerializedName("consent_per_account") var consentPerAccount: Boolean? = false,
    @SerializedName("provider_id") var providerId: String? = "",
    @SerializedName("channels") var channels: ArrayList<CreateConnectionChannelBody> = ArrayList(),
    @SerializedName("key_id") var keyId: String = ""
) {
    /**
     * Prints every field in declaration order, with channels rendered through their own toString.
     */
    override fun toString(): String {
        return "CreateConnectionBody(" +
                "autoSync=$autoSync, " +
                "consentPerAccount=$consentPerAccount, " +
                "providerId=$providerId, " +
                "channels=$channels, " +
                "keyId=$keyId" + ")"
    }
}
