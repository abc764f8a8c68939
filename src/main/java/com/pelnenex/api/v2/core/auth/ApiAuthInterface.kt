/*
 * Declares the Retrofit endpoints used to get credentials. The form-encoded token request returns
 * a Call that the caller must execute itself. The JSON sign-in returns an Observable of Result,
 * which, as the RxJava2 adapter defines it, carries HTTP and network failures as values rather
 * than as stream errors.
 */
package com.pelnenex.api.v2.core.auth

import com.pelnenex.domain.auth.jwt.JWTSignInRequestBody
import com.pelnenex.domain.auth.jwt.JWTSignInResponse
import com.pelnenex.domain.auth.oauth.OauthTokenResponseApiV2
import retrofit2.Call
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import io.reactivex.Observable

/**
 * API version 2
 */
interface ApiAuthInterface {
    /**
     * Each argument is sent as one form field under the name given, so an empty string is still
     * sent as an empty field.
     */
    @FormUrlEncoded
    @POST("/token")
    fun oAuthToken(
        @Field("client_id") clientId: String,
        @Field("provider") provider: String,
        @Field("app_version") appVersion: String,
        @Field("username") userName: String,
        @Field("password") password: String,
        @Field("client_secret") clientSecret: String,
        @Field("scope") scope: String,
        @Field("grant_type") grantType: String
    ): Call<OauthTokenResponseApiV2>

    @Headers("Accept:application/json")
    @POST("/signin")
    fun signIn(@Body requestBody: JWTSignInRequestBody): Observable<Result<JWTSignInResponse>>
}
