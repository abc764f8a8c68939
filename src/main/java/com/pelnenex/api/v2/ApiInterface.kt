/*
 * Declares the Retrofit service for the provider, connection, key, account, investment and user
 * routes, with no logic of its own. Retrofit turns each annotated method into an HTTP request
 * against the base URL of the Retrofit instance that builds this interface. Callers pick a variant
 * by threading style, and every variant of one endpoint sends the same request. A query argument
 * passed as null is left out of the URL. Methods typed Response<...> return normally for every
 * status code, while suspend or Observable methods typed with a bare model decode the body and
 * fail with HttpException on a non-2xx status.
 */
package com.pelnenex.api.v2

import com.pelnenex.api.v2.domain.account.PaginatedAccountsWebservice
import com.pelnenex.api.v2.domain.investments.PaginatedInvestmentsWebservice
import com.pelnenex.domain.account.CloseAccountBody
import com.pelnenex.domain.account.ReOpenAccountBody
import com.pelnenex.domain.account.history.PaginatedAccountBalanceHistoryWebService
import com.pelnenex.domain.connection.Connection
import com.pelnenex.domain.connection.challengeresponse.ChallengeResponseBody
import com.pelnenex.domain.connection.createconnection.CreateConnectionBody
import com.pelnenex.domain.connection.putconsent.PutConsentBody
import com.pelnenex.domain.connection.rename.RenameConnectionBody
import com.pelnenex.domain.connection.synchronize.ConnectionLinks
import com.pelnenex.domain.connection.updatecredential.UpdateCredentialsBody
import com.pelnenex.domain.connection.updatecredential.UpdateSingleCredentialBody
import com.pelnenex.domain.key.Key
import com.pelnenex.domain.key.KeyType
import com.pelnenex.domain.provider.Provider
import com.pelnenex.domain.provider.authorizeurl.CreateAuthorizeUrlBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.Observable

/**
 * Each endpoint is declared up to three times with the same path and parameters: a suspend
 * function (Cr suffix), a Observable-returning one (Rx suffix) and a Call-returning one. A change to a
 * path or query must be made in every copy. Paths have no leading slash, so Retrofit resolves them
 * under the base URL's path, which lets v2.1 and v3 routes share one base URL.
 */
interface ApiInterface {
    /**
     * Response<Void> discards any response body, so the caller learns the outcome only from the
     * status code and headers; a non-2xx status returns normally instead of throwing.
     */
    @POST("v2.1/providers/{provider_id}/channel_definitions/{channel_definition_id}/authorize_url")
    suspend fun createAuthorizeUrlCr(@Path(value = "provider_id") providerId: String,
                                     @Path(value = "channel_definition_id") channelDefinitionId: String,
                                     @Body authorizeUrl: CreateAuthorizeUrlBody): Response<Void>

    /**
     * Emits one Response for any HTTP status, so onError fires only for network or conversion
     * failures; this needs an RxJava 2 call adapter on the Retrofit instance.
     */
    @POST("v2.1/providers/{provider_id}/channel_definitions/{channel_definition_id}/authorize_url")
    fun createAuthorizeUrlRx(@Path(value = "provider_id") providerId: String,
                             @Path(value = "channel_definition_id") channelDefinitionId: String,
                             @Body authorizeUrl: CreateAuthorizeUrlBody): Observable<Response<Void>>

    /**
     * Nothing is sent until the returned Call is executed or enqueued, and a Call can run only
     * once; clone() it to retry.
     */
    @POST("v2.1/providers/{provider_id}/channel_definitions/{channel_definition_id}/authorize_url")
    fun createAuthorizeUrl(@Path(value = "provider_id") providerId: String,
                           @Path(value = "channel_definition_id") channelDefinitionId: String,
                           @Body authorizeUrl: CreateAuthorizeUrlBody): Call<Void>

    /**
     * Only a suspend variant exists for key creation, and the response body is discarded, so this
     * call yields no key data.
     */
    @POST("v2.1/keys")
    suspend fun createKeysCr(@Body keyType: KeyType): Response<Void>

    /**
     * Returns the decoded Key directly, so a non-2xx status throws HttpException from the suspend
     * call instead of returning.
     */
    @GET("v2.1/keys/{id}")
    suspend fun getKeyCr(@Path("id") id: String): Key

    /**
     * Kotlin fills the defaults, so getProvidersCr() sends page=1, limit=300, pagination=false and
     * include_all_credentials=true, and omits the null filters. Unlike the Call and Rx variants,
     * pagination defaults to false here, so the same no-argument call differs between variants.
     */
    @GET("v2.1/providers")
    suspend fun getProvidersCr(
            @Query("page") page: Int? = 1,
            @Query("limit") limit: Int? = 300,
            @Query("pagination") pagination: Boolean? = false,
            @Query("q") q: String? = null,
            @Query("interactive") interactive: Boolean? = null,
            @Query("country_code") countryCode: String? = null,
            @Query("account_types") accountTypes: String? = null,
            @Query("channel_definition_mode") channelDefinitionMode: String? = null,
            @Query("include_all_credentials") includeAllCredentials: Boolean? = true
    ): List<Provider>

    /**
     * Defaults apply only when called from Kotlin; a Java caller passes every argument, and a null
     * then drops that parameter from the query string.
     */
    @GET("v2.1/providers")
    fun getProviders(
            @Query("page") page: Int? = 1,
            @Query("limit") limit: Int? = 300,
            @Query("pagination") pagination: Boolean? = true,
            @Query("q") q: String? = null,
            @Query("interactive") interactive: Boolean? = null,
            @Query("country_code") countryCode: String? = null,
            @Query("account_types") accountTypes: String? = null,
            @Query("channel_definition_mode") channelDefinitionMode: String? = null,
            @Query("include_all_credentials") includeAllCredentials: Boolean? = true
    ): Call<List<Provider>>

    /**
     * Emits the decoded list once and completes; a non-2xx status arrives as an HttpException
     * error instead of a list.
     */
    @GET("v2.1/providers")
    fun getProvidersRx(
            @Query("page") page: Int? = 1,
            @Query("limit") limit: Int? = 300,
            @Query("pagination") pagination: Boolean? = true,
            @Query("q") q: String? = null,
            @Query("interactive") interactive: Boolean? = null,
            @Query("country_code") countryCode: String? = null,
            @Query("account_types") accountTypes: String? = null,
            @Query("channel_definition_mode") channelDefinitionMode: String? = null,
            @Query("include_all_credentials") includeAllCredentials: Boolean? = true
    ): Observable<List<Provider>>

    /**
     * With the default true, getProviderCr(id) sends include_all_credentials=true; pass null to
     * omit the parameter.
     */
    @GET("v2.1/providers/{id}")
    suspend fun getProviderCr(
            @Path("id") id: String,
            @Query("include_all_credentials") includeAllCredentials: Boolean? = true
    ): Provider

    /**
     * Executing this Call yields a Response whose body is null on a non-2xx status, so check
     * isSuccessful before reading it.
     */
    @GET("v2.1/providers/{id}")
    fun getProvider(
            @Path("id") id: String,
            @Query("include_all_credentials") includeAllCredentials: Boolean? = true
    ): Call<Provider>

    @GET("v2.1/providers/{id}")
    fun getProviderRx(
            @Path("id") id: String,
            @Query("include_all_credentials") includeAllCredentials: Boolean? = true
    ): Observable<Provider>

    /**
     * Every filter defaults to null, so getConnectionsCr() requests v2.1/connections with no query
     * string and leaves paging values to the server.
     */
    @GET("v2.1/connections")
    suspend fun getConnectionsCr(
            @Query("page") page: Int? = null,
            @Query("limit") limit: Int? = null,
            @Query("pagination") pagination: Boolean? = null,
            @Query("status") status: String? = null,
            @Query("provider_id") providerId: String? = null
    ): List<Connection>

    @GET("v2.1/connections")
    fun getConnections(
            @Query("page") page: Int? = null,
            @Query("limit") limit: Int? = null,
            @Query("pagination") pagination: Boolean? = null,
            @Query("status") status: String? = null,
            @Query("provider_id") providerId: String? = null
    ): Call<List<Connection>>

    @GET("v2.1/connections")
    fun getConnectionsRx(
            @Query("page") page: Int? = null,
            @Query("limit") limit: Int? = null,
            @Query("pagination") pagination: Boolean? = null,
            @Query("status") status: String? = null,
            @Query("provider_id") providerId: String? = null
    ): Observable<List<Connection>>

    /**
     * Throws HttpException on any non-2xx status rather than returning a null Connection.
     */
    @GET("v2.1/connections/{id}")
    suspend fun getConnectionCr(@Path("id") id: String): Connection

    /**
     * On execute(), a non-2xx status gives a Response with a null body and an errorBody instead of
     * an exception.
     */
    @GET("v2.1/connections/{id}")
    fun getConnection(@Path("id") id: String): Call<Connection>

    @GET("v2.1/connections/{id}")
    fun getConnectionRx(@Path("id") id: String): Observable<Connection>

    /**
     * The response body is discarded, so any created connection must be read by a later call such
     * as getConnectionsCr.
     */
    @POST("v2.1/connections")
    suspend fun createConnectionCr(@Body createConnectionBody: CreateConnectionBody): Response<Void>

    @POST("v2.1/connections")
    fun createConnectionRx(@Body createConnectionBody: CreateConnectionBody): Observable<Response<Void>>

    @POST("v2.1/connections")
    fun createConnection(@Body createConnectionBody: CreateConnectionBody): Call<Void>

    @PUT("v2.1/connections/{id}/consents")
    suspend fun createConsentsCr(
            @Path("id") id: String,
            @Body connectionConsents: PutConsentBody
    ): Response<Void>

    @PUT("v2.1/connections/{id}/consents")
    fun createConsentsRx(
            @Path("id") id: String,
            @Body connectionConsents: PutConsentBody
    ): Observable<Response<Void>>

    /**
     * The body parameter is named differently from the other two variants, which has no effect on
     * the request because only the annotations shape it.
     */
    @PUT("v2.1/connections/{id}/consents")
    fun createConsents(
            @Path("id") id: String,
            @Body consents: PutConsentBody
    ): Call<Void>

    /**
     * Targets one credential under a connection, whereas updateCredentialsCr targets a channel
     * path; both path values are required.
     */
    @PUT("v2.1/connections/{connection_id}/credentials/{credential_id}")
    suspend fun updateSingleConnectionCredentialCr(
            @Path("connection_id") connectionId: String,
            @Path("credential_id") credentialId: String,
            @Body credentialPut: UpdateSingleCredentialBody
    ): Response<Void>

    @PUT("v2.1/connections/{connection_id}/credentials/{credential_id}")
    fun updateSingleConnectionCredentialRx(
            @Path("connection_id") connectionId: String,
            @Path("credential_id") credentialId: String,
            @Body credentialPut: UpdateSingleCredentialBody
    ): Observable<Response<Void>>

    @PUT("v2.1/connections/{connection_id}/credentials/{credential_id}")
    fun updateSingleConnectionCredential(
            @Path("connection_id") connectionId: String,
            @Path("credential_id") credentialId: String,
            @Body credentialPut: UpdateSingleCredentialBody
    ): Call<Void>

    /**
     * Despite the name, this path addresses a channel of the connection rather than a credentials
     * resource; channelId fills {channel_id}.
     */
    @PUT("v2.1/connections/{id}/channels/{channel_id}")
    suspend fun updateCredentialsCr(
            @Path("id") id: String,
            @Path("channel_id") channelId: String,
            @Body channelPut: UpdateCredentialsBody
    ): Response<Void>

    @PUT("v2.1/connections/{id}/channels/{channel_id}")
    fun updateCredentialsRx(
            @Path("id") id: String,
            @Path("channel_id") channelId: String,
            @Body channelPut: UpdateCredentialsBody
    ): Observable<Response<Void>>

    @PUT("v2.1/connections/{id}/channels/{channel_id}")
    fun updateCredentials(
            @Path("id") id: String,
            @Path("channel_id") channelId: String,
            @Body channelPut: UpdateCredentialsBody
    ): Call<Void>

    /**
     * Both path values are nullable in the signature, but Retrofit rejects a null path value with
     * IllegalArgumentException instead of sending the request, so callers must resolve both ids
     * first.
     */
    @POST("v2.1/connections/{connection_id}/channels/{channel_definition_id}/user_input")
    suspend fun sendUserInputCr(
        @Path("connection_id") connectionId: String?,
        @Path("channel_definition_id") channelDefinitionId: String?,
        @Body challengePost: ChallengeResponseBody
    ): Response<Void>

    @POST("v2.1/connections/{connection_id}/channels/{channel_definition_id}/user_input")
    fun sendUserInputRx(
            @Path("connection_id") connectionId: String?,
            @Path("channel_definition_id") channelDefinitionId: String?,
            @Body challengePost: ChallengeResponseBody
    ): Observable<Response<Void>>

    /**
     * The same null-path rule applies here: a null id makes the request fail to build rather than
     * reach the server.
     */
    @POST("v2.1/connections/{connection_id}/channels/{channel_definition_id}/user_input")
    fun sendUserInput(
            @Path("connection_id") connectionId: String?,
            @Path("channel_definition_id") channelDefinitionId: String?,
            @Body challengePost: ChallengeResponseBody
    ): Call<Void>

    /**
     * Shares its route with getConnectionCr and deleteConnectionCr and differs only by the PUT
     * method, so the path string must stay identical across all of them.
     */
    @PUT("v2.1/connections/{connection_id}")
    suspend fun renameConnectionCr(
            @Path("connection_id") connectionId: String,
            @Body connectionPut: RenameConnectionBody
    ): Response<Void>

    @PUT("v2.1/connections/{connection_id}")
    fun renameConnectionRx(
            @Path("connection_id") connectionId: String,
            @Body connectionPut: RenameConnectionBody
    ): Observable<Response<Void>>

    @PUT("v2.1/connections/{connection_id}")
    fun renameConnection(
            @Path("connection_id") connectionId: String,
            @Body connectionPut: RenameConnectionBody
    ): Call<Void>

    @POST("v2.1/connections/synchronize")
    suspend fun synchronizeConnectionsCr(): ConnectionLinks

    /**
     * Emits the decoded ConnectionLinks once; a non-2xx status becomes an onError carrying
     * HttpException.
     */
    @POST("v2.1/connections/synchronize")
    fun synchronizeConnectionsRx(): Observable<ConnectionLinks>

    @POST("v2.1/connections/synchronize")
    fun synchronizeConnections(): Call<ConnectionLinks>

    /**
     * type defaults to "ALL", so synchronizeConnectionCr(id) posts to
     * v2.1/connections/{id}/synchronize?type=ALL; any other string is sent as given, with no check
     * here against a fixed set.
     */
    @POST("v2.1/connections/{id}/synchronize")
    suspend fun synchronizeConnectionCr(
            @Path("id") id: String,
            @Query("type") type: String = "ALL"
    ): Response<Void>

    @POST("v2.1/connections/{id}/synchronize")
    fun synchronizeConnectionRx(
            @Path("id") id: String,
            @Query("type") type: String = "ALL"
    ): Observable<Response<Void>>

    /**
     * Kotlin callers get type=ALL by default; Java callers must pass the type explicitly.
     */
    @POST("v2.1/connections/{id}/synchronize")
    fun synchronizeConnection(
            @Path("id") id: String,
            @Query("type") type: String = "ALL"
    ): Call<Void>

    /**
     * Returns normally for any status, so a failed delete is visible only through isSuccessful or
     * code() on the Response.
     */
    @DELETE("v2.1/connections/{id}")
    suspend fun deleteConnectionCr(@Path("id") id: String): Response<Void>

    @DELETE("v2.1/connections/{id}")
    fun deleteConnectionRx(@Path("id") id: String): Observable<Response<Void>>

    @DELETE("v2.1/connections/{id}")
    fun deleteConnection(@Path("id") id: String): Call<Void>

    /**
     * Closing and reopening connections and accounts, deleting the user and the v3 reads exist
     * only as suspend functions, with no Observable or Call variants.
     */
    @POST("v2.1/connections/{id}/close")
    suspend fun closeConnection(@Path("id") id: String): Response<Void>

    /**
     * Like closeConnection, this posts an empty body and reports the outcome only through the
     * Response status.
     */
    @POST("v2.1/connections/{id}/reopen")
    suspend fun reOpenConnection(@Path("id") id: String): Response<Void>

    /**
     * Uses the v3 route, unlike connection close, and needs a CloseAccountBody alongside the
     * account id in the path.
     */
    @POST("v3/accounts/{id}/close")
    suspend fun closeAccount(@Path("id") id: String, @Body closeAccountBody: CloseAccountBody): Response<Void>

    /**
     * Takes a ReOpenAccountBody, unlike reOpenConnection, which sends no body.
     */
    @POST("v3/accounts/{id}/reopen")
    suspend fun reOpenAccount(@Path("id") id: String,@Body reOpenAccountBody: ReOpenAccountBody): Response<Void>

    /**
     * Sends DELETE to the v2.1 users route for the given id; the result carries no body, so
     * success must be read from the status.
     */
    @DELETE("v2.1/users/{id}")
    suspend fun deleteUserAccountById(@Path("id") id : String) : Response<Void>

    /**
     * Returns the wrapped page model, so check isSuccessful before body(), which is null on an
     * error status. connection_ids takes a single string, so any set of ids must be built into one
     * value by the caller.
     */
    @GET("v3/accounts")
    suspend fun getAccountsV3(
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("connection_ids") connectionIds: String? = null
    ): Response<PaginatedAccountsWebservice>

    /**
     * Dates and ids are passed as plain strings and sent unchanged; this interface applies no date
     * formatting or validation, so the caller must supply whatever format the server expects.
     */
    @GET("v3/accounts/balance_history")
    suspend fun getBalanceHistory(
            @Query("page") page : Int? = null,
            @Query("start_date") startDate : String? = null,
            @Query("end_date") endDate: String? = null,
            @Query("limit") limit : Int? = null,
            @Query("account_ids") accountId : String? = null,
            @Query("connection_ids") connectionId : String? = null,
            @Query("sampling") sampling : String? = null
    ): Response<PaginatedAccountBalanceHistoryWebService>

    /**
     * include_deleted defaults to false, so getInvestments() still sends include_deleted=false
     * while leaving out paging and account filters; pass null to drop it entirely.
     */
    @GET("v3/investments")
    suspend fun getInvestments(
            @Query("include_deleted") include_deleted : Boolean? = false,
            @Query("limit") limit : Int? = null,
            @Query("page") page : Int? = null,
            @Query("account_ids") accountIds : String? = null
    ): Response<PaginatedInvestmentsWebservice>
}
