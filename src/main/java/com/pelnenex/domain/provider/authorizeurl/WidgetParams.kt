package com.pelnenex.domain.provider.authorizeurl

import com.google.gson.annotations.SerializedName

/**
 * The app's identity and tokens that the bank's authorize page hands back; the tokens are filled in
 * by the v2 ApiInterceptor.
 */
data class WidgetParams(
    @SerializedName("client_id") var clientId: String? = null,
    @SerializedName("client_secret") var clientSecret: String? = null,
    @SerializedName("redirect_url") var redirectUrl: String? = null,
    @SerializedName("access_token") var accessToken: String? = null,
    @SerializedName("refresh_token") var refreshToken: String? = null
)
