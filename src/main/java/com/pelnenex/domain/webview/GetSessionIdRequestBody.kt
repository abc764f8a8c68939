package com.pelnenex.domain.webview

import com.google.gson.annotations.SerializedName

/**
 * Asks a WebView service for a session from the app's OAuth tokens.
 */
data class GetSessionIdRequestBody(
    @SerializedName("client_id") var clientId: String?,
    @SerializedName("client_secret") var clientSecret: String?,
    @SerializedName("access_token") var accessToken: String?,
    @SerializedName("refresh_token") var refreshToken: String?
)
