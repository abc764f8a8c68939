/*
 * Maps a token reply through Gson keys; all four fields are non-null Strings, and expiresIn stays
 * text rather than a number.
 */
package com.pelnenex.domain.auth.oauth

import com.google.gson.annotations.SerializedName

data class OauthTokenResponse(
        @SerializedName("access_token")
        var accessToken: String,
        @SerializedName("scope")
        var scope: String,
        @SerializedName("token_type")
        var tokenType: String,
        @SerializedName("expires_in")
        var expiresIn: String

)
