/*
 * Request body for the OAuth password grant, serialized by Gson, with snake_case keys where
 * SerializedName applies.
 */
package com.pelnenex.domain.auth.oauth

import com.google.gson.annotations.SerializedName

data class OauthCredentialsApiV2(
    val username: String,
    val password: String
) {
    /**
     * These fields sit outside the constructor, so the generated equals, hashCode and copy
     * consider only username and password.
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
