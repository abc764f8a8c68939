/*
 * Token response parsed by Gson from snake_case keys; expiresIn is held as a String, not a number.
 */
package com.pelnenex.domain.auth.oauth

import com.google.gson.annotations.SerializedName

data class OauthTokenResponseApiOxlin (
        @SerializedName("access_token")
        var accessToken: String,
        @SerializedName("scope")
        var scope: String,
        @SerializedName("token_type")
        var tokenType: String,
        @SerializedName("expires_in")
        var expiresIn: String
)
