package com.pelnenex.domain.key

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A public key made by the server (POST v2.1/keys) to encrypt the credentials sent to a bank.
 */
data class Key(
    @SerializedName("id") var id: String = "",
    @SerializedName("public_key") var publicKey: String = ""
) : Serializable
