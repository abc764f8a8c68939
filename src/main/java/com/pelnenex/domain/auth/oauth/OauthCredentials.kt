/*
 * Holds password-grant login credentials; only username and password take part in equals, copy and
 * toString, because the rest are body properties.
 */
package com.pelnenex.domain.auth.oauth

import com.google.gson.annotations.SerializedName

data class OauthCredentials(
        val username: String,
        val password: String
) {

    /**
     * Gson writes these under the annotated snake_case keys.
     */
    @SerializedName("grant_type")
    var grantType: String = "password"
    var provider: String = "pelnenexMobile"
    var scope: String = "all_manage"
    var authorizationOauthValue: String = ""
    @SerializedName("client_id")
    var clientId: String = ""
    @SerializedName("client_secret")
    var clientSecret: String = ""
    @SerializedName("app_version")
    var appVersion: String = ""
}
