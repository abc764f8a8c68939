/*
 * Describes one credential input that Gson reads from JSON under the serialized names, with a
 * label, hint, params, a regexp and encrypt and challenge flags; it is Serializable so it can pass
 * through Java serialization.
 */
package com.pelnenex.domain.provider

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Every property is a var with a default, so a no-argument constructor exists and absent JSON keys
 * leave empty strings, an empty list or false.
 */
data class ChannelDefinitionCredential(
    @SerializedName(value="id") var id: String = "",
    @SerializedName(value="key") var key: String = "",
    @SerializedName(value="label") var label: String = "",
    @SerializedName(value="params") var params: ArrayList<String> = ArrayList(),
    @SerializedName(value="type") var type: String ="",
    @SerializedName(value="regexp") var regexp: String = "",
    @SerializedName(value="encrypt") var encrypt: Boolean = false,
    @SerializedName(value="hint") var hint: String = "",
    @SerializedName(value="url") var url: String = "",
    @SerializedName(value="challenge") var challenge: Boolean = false
) : Serializable
