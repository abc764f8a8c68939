/*
 * Holds one cookie's name, value and domain, mapped by Gson to JSON keys with the same names.
 */
package com.pelnenex.api.v2.core.auth

import com.google.gson.annotations.SerializedName

data class AuthCookie(
        @SerializedName("name")
        val name: String,
        @SerializedName("value")
        val value: String,
        @SerializedName("domain")
        val domain: String
)
