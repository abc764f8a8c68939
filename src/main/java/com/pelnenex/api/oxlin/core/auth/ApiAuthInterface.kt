/*
 * Declares the Retrofit endpoint that posts client and user credentials as form fields to the
 * relative path token and returns a Call yielding an OauthTokenResponse.
 */
package com.pelnenex.api.oxlin.core.auth

import com.pelnenex.domain.auth.oauth.OauthTokenResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiAuthInterface {

    @FormUrlEncoded
    @POST("token")
    fun oAuthToken(
        @Field("client_id") clientId: String,
        @Field("username") userName: String,
        @Field("password") password: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String): Call<OauthTokenResponse>


}
