/*
 * Builds the Retrofit clients for the payment API and its OAuth token endpoint, and holds the
 * OAuth state they share. The main client runs every call through ApiInterceptor, a token
 * interceptor, a token authenticator and a logger, and each of these gets this object. The auth
 * client is built lazily, the first time registerOauthSynchronously needs a token. That method
 * spends one attempt, exchanges the stored credentials for a token and stores it in tokenResponse.
 * clearLocalData drops the credentials and the token and restores the attempt budget.
 */
package com.pelnenex.api.oxlin

import app.logging.Logger2
import app.logging.LoggingConfig
import app.logging.OkHttpLoggerInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.LongSerializationPolicy
import com.google.gson.internal.bind.DateTypeAdapter
import com.pelnenex.api.oxlin.Constants.MAX_OAUTH_ATTEMPTS
import com.pelnenex.api.oxlin.core.ApiConfig
import com.pelnenex.api.oxlin.core.ApiException
import com.pelnenex.api.oxlin.core.auth.ApiAuthInterface
import com.pelnenex.api.oxlin.core.auth.OauthInterface
import com.pelnenex.api.oxlin.core.converter.RetrofitOrderConverter
import com.pelnenex.api.oxlin.core.interceptors.ApiInterceptor
import com.pelnenex.api.oxlin.core.interceptors.OauthTokenInterceptorAuthenticator
import com.pelnenex.domain.auth.oauth.OauthCredentials
import com.pelnenex.domain.auth.oauth.OauthTokenResponse
import com.pelnenex.domain.order.CreatePaymentOrderBody
import com.pelnenex.domain.order.PaymentOrder
import com.pelnenex.gwt.rpc.client.support.json.PelnenexFieldExclusionStrategy
import java.io.IOException
import java.sql.Time
import java.sql.Timestamp
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The main client's log tags; the auth client uses the two "Auth" tags below.
 */
private const val REQUEST_TAG = "Request  | "

private const val RESPONSE_TAG = "Response | "

private const val REQUEST_AUTH_TAG = "Request Auth | "

private const val RESPONSE_AUTH_TAG = "Response Auth | "

class Api(
    private val config: ApiConfig,
    private val apiListener: ApiListener,
    private var oauthCredentials: OauthCredentials?
) : OauthInterface.Client, OauthInterface.Auth {

    /**
     * Volatile so that a token stored by registerOauthSynchronously is seen by reads on other
     * threads.
     */
    @Volatile
    override var tokenResponse: OauthTokenResponse? = null

    val api: ApiInterface
    /**
     * Lazy, so the auth client and its Gson are built only once, on the first token request.
     */
    private val authService: ApiAuthInterface by lazy { createAuthService() }

    /**
     * Counts down once per registration call and goes back to MAX_OAUTH_ATTEMPTS (3) on success or
     * in clearLocalData.
     */
    override var oauthAttempts: Int = 0

    init {
        api = initApi()
        // onStarted fires only after the main client has been fully built.
        apiListener.onStarted()
        oauthAttempts = MAX_OAUTH_ATTEMPTS
    }

    interface ApiListener {
        fun onStarted()
        fun onException(apiException: ApiException)
    }


    private fun initApi(): ApiInterface = Retrofit
        .Builder()
        .baseUrl(config.apiUrl)
        .addConverterFactory(GsonConverterFactory.create(jsonAdapter))
        .client(provideOkHttpClient(apiListener))
        .build()
        .create(ApiInterface::class.java)

    private fun provideOkHttpClient(apiListener: ApiListener): OkHttpClient {
        val builder = OkHttpClient.Builder()

        builder.readTimeout(config.readTimeout, TimeUnit.SECONDS)
        builder.writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
        builder.connectTimeout(config.connectTimeout, TimeUnit.SECONDS)

        // With redirects off, a 3xx response reaches the caller as-is instead of being followed.
        builder.followRedirects(false)
        builder.followSslRedirects(false)

        // OkHttp runs application interceptors in the order they are added, so the logger, added
        // last, sees the request after the first two have changed it. The authenticator instance
        // is only consulted by OkHttp on 401 responses.
        builder.addInterceptor(ApiInterceptor(config, apiListener, this))
        builder.authenticator(OauthTokenInterceptorAuthenticator(this))
        builder.addInterceptor(OauthTokenInterceptorAuthenticator(this))
        builder.addInterceptor(createLoggerInterceptor(REQUEST_TAG, RESPONSE_TAG))
        return builder.build()
    }

    private fun createAuthService(): ApiAuthInterface {
        val builder = OkHttpClient.Builder()

        builder.readTimeout(config.readTimeout, TimeUnit.SECONDS)
        builder.writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
        builder.connectTimeout(config.connectTimeout, TimeUnit.SECONDS)

        builder.addInterceptor(
            createLoggerInterceptor(
                REQUEST_AUTH_TAG,
                RESPONSE_AUTH_TAG
            )
        )
        // Adds a Referer header set to the request's own URL. An IOException from further down the
        // chain becomes a synthetic response with code 999 and the exception text, so execute()
        // returns an unsuccessful Response instead of throwing.
        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                val oldRequest = chain.request()
                val newRequest = oldRequest.newBuilder()
                    .addHeader("Referer", chain.request().url.toString())
                    .build()
                return try {
                    chain.proceed(newRequest)
                } catch (e: IOException) {
                    e.printStackTrace()
                    okhttp3.Response.Builder()
                        .request(newRequest)
                        .protocol(Protocol.HTTP_1_1)
                        .code(999)
                        .message(e.message ?: "")
                        .body(ResponseBody.create(null, """{$e}""")).build()
                }
            }
        })
        val client = builder.build()

        return Retrofit
            .Builder()
            .baseUrl(config.authUrl)
            .addConverterFactory(GsonConverterFactory.create(jsonAdapter))
            .client(client)
            .build()
            .create(ApiAuthInterface::class.java)
    }

    /**
     * A getter, so every access builds a new Gson. Long values are written as strings, so 42L is
     * sent as "42", and the order types use RetrofitOrderConverter.
     */
    private val jsonAdapter: Gson
        get() {
            return GsonBuilder()
                .registerTypeAdapter(java.util.Date::class.java, DateTypeAdapter())
                .registerTypeAdapter(java.sql.Date::class.java, DateTypeAdapter())
                .registerTypeAdapter(Timestamp::class.java, DateTypeAdapter())
                .registerTypeAdapter(Time::class.java, DateTypeAdapter())
                .registerTypeAdapter(CreatePaymentOrderBody::class.java, RetrofitOrderConverter())
                .registerTypeAdapter(PaymentOrder::class.java, RetrofitOrderConverter())
                .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                .setExclusionStrategies(PelnenexFieldExclusionStrategy())
                .create()
        }

    /**
     * batchSize is 2 when config.debug is set and 1 otherwise. When config.logger is absent,
     * LoggingConfig's own logger is kept.
     */
    private fun createLoggerInterceptor(requestTag: String, responseTag: String): OkHttpLoggerInterceptor {
        return OkHttpLoggerInterceptor(
            LoggingConfig().apply {
                batchSize = if (config.debug) 2 else 1
                maxRetries = 4
                this.requestTag = requestTag
                this.responseTag = responseTag
                if (config.logger != null) {
                    logger = object : Logger2 {
                        override fun log(level: Int, tag: String?, msg: String?) {
                            // The log level is dropped, and a null tag or message is passed on as
                            // an empty string.
                            config.logger!!.log(tag ?: "", msg ?: "")
                        }
                    }
                }
            }
        )
    }

    // region IMPLEMENT CLIENT
    override fun clearLocalData() {
        oauthCredentials = null
        oauthAttempts = MAX_OAUTH_ATTEMPTS
        tokenResponse = null
    }

    @Throws(ApiException.UnknownException::class)
    override fun registerOauthSynchronously(): String? {
        // Decremented before any check, so even a call made without credentials spends an attempt;
        // two such calls take the count from 3 to 1.
        oauthAttempts--
        return try {
            if (oauthCredentials == null) {
                null
            } else {
                val response: Response<OauthTokenResponse> = authService.oAuthToken(
                    oauthCredentials!!.clientId,
                    oauthCredentials!!.username,
                    oauthCredentials!!.password,
                    oauthCredentials!!.clientSecret,
                    oauthCredentials!!.grantType
                ).execute()
                // Both an unsuccessful status and a missing response give null, and either way the
                // counter stays decremented.
                if (response != null) {
                    if (response.isSuccessful) {
                        oauthAttempts = MAX_OAUTH_ATTEMPTS
                        // A failed response leaves tokenResponse untouched and returns null.
                        tokenResponse = response.body()
                        // A successful response with an empty body stores null and returns null.
                        tokenResponse?.accessToken
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            // Any failure, including a body-conversion error, is rethrown wrapped as
            // UnknownException. Network IOExceptions arrive earlier as code-999 responses.
            throw ApiException.UnknownException(e)
        }
    }

    // endregion IMPLEMENT CLIENT
}
