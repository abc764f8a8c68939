/*
 * Builds an API client on OkHttp and Retrofit: a main client with cookies, request interception,
 * token authentication and logging is wrapped as ApiInterface, and when OAuth is enabled a second
 * client for the auth server is built that shares the same CookieManager. OAuth tokens are fetched
 * by the blocking registerOauthSynchronously, which stores the result in tokenResponse. signIn and
 * getSessionId read that field and fetch a token first when it is missing. setOauthCredentials
 * must run before any token request, or the request yields an empty string. Webview widget
 * services are built per type by createWebViewServiceIfNeeded, and getSessionId for a type fails
 * until that has run.
 */
package com.pelnenex.api.v2

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.LongSerializationPolicy
import com.pelnenex.api.v2.core.ApiConfig
import com.pelnenex.api.v2.core.ApiException
import com.pelnenex.api.v2.core.ApiRxErrorHandlingCallAdapter
import com.pelnenex.api.v2.core.auth.ApiAuthInterface
import com.pelnenex.api.v2.core.auth.AuthCookie
import com.pelnenex.api.v2.core.auth.AuthJWTInterface
import com.pelnenex.api.v2.core.auth.AuthJWTResponse
import com.pelnenex.api.v2.core.auth.OauthInterface
import com.pelnenex.api.v2.core.interceptors.ApiInterceptor
import com.pelnenex.api.v2.core.interceptors.OauthTokenInterceptorAuthenticator
import com.pelnenex.api.v2.core.webview.WebViewServiceInterface
import com.pelnenex.api.v2.services.WidgetService
import com.pelnenex.api.v2.services.WidgetServiceFactory
import com.pelnenex.api.v2.services.WidgetServiceType
import com.pelnenex.domain.auth.jwt.JWTSignInRequestBody
import com.pelnenex.domain.auth.oauth.OauthCredentials
import com.pelnenex.domain.auth.oauth.OauthTokenResponseApiV2
import com.pelnenex.domain.webview.GetSessionIdRequestBody
import com.pelnenex.gwt.rpc.client.support.json.PelnenexFieldExclusionStrategy
import com.pelnenex.gwt.server.support.json.DateTypeAdapter
import app.logging.Logger2
import app.logging.LoggingConfig
import app.logging.OkHttpLoggerInterceptor
import io.reactivex.Observable
import java.io.IOException
import java.net.CookieManager
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Labels that the logging interceptors put on main, webview and auth traffic so the three streams
 * can be told apart.
 */
private const val RESPONSE_TAG = "Response | "

private const val RESPONSE_WEBVIEW_TAG = "Response WebView Service | "

private const val REQUEST_WEBVIEW_TAG = "Request WebView Service | "

private const val REQUEST_TAG = "Request  | "

private const val RESPONSE_AUTH_TAG = "Response Auth | "

private const val REQUEST_AUTH_TAG = "Request Auth | "

class Api(val config: ApiConfig, private val apiListener: ApiListener) : OauthInterface.Client, OauthInterface.Auth, WebViewServiceInterface, AuthJWTInterface {
    /**
     * Both OkHttp clients use cookie jars backed by this one manager, so a cookie set by the auth
     * server, such as the connect.sid read in signIn, is in the same store.
     */
    private val cookieManager = CookieManager()

    val api: ApiInterface

    /**
     * Stays null when config.oauthEnabled is false; then signIn yields null and
     * registerOauthSynchronously returns an empty string.
     */
    private var authService: ApiAuthInterface? = null
    var mOauthCredentials: OauthCredentials? = null

    /**
     * Each registerOauthSynchronously call lowers this by one. It is reset to
     * Constants.MAX_OAUTH_ATTEMPTS after a successful token response, in clearLocalData and at the
     * end of init.
     */
    override var oauthAttempts: Int = 0
        set(value) {
            field = value
        }

    /**
     * Volatile makes a token written by registerOauthSynchronously on one thread visible to other
     * threads that read it.
     */
    @Volatile
    override var tokenResponse: OauthTokenResponseApiV2? = null

    /**
     * Built on the first createWebViewServiceIfNeeded call, which checks isInitialized before
     * building it.
     */
    private lateinit var widgetServiceFactory: WidgetServiceFactory
    private val widgetServices: HashMap<WidgetServiceType, WidgetService> = hashMapOf()

    init {
        val okHttpClientBuilder = OkHttpClient.Builder()
                .readTimeout(config.readTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)

        // ACCEPT_ALL stores cookies from any domain, not only from the server that sent them.
        cookieManager.setCookiePolicy(java.net.CookiePolicy.ACCEPT_ALL)
        okHttpClientBuilder.cookieJar(JavaNetCookieJar(cookieManager))

        // Application interceptors run in the order they are added, so the logger added last sees
        // the request after ApiInterceptor and the OAuth interceptor have changed it.
        okHttpClientBuilder.addInterceptor(ApiInterceptor(config, apiListener, this))

        // Two instances of the same class both point at this Api: OkHttp calls the authenticator
        // when a response asks for authentication, and the interceptor sees every request.
        okHttpClientBuilder.authenticator(OauthTokenInterceptorAuthenticator(this))
        okHttpClientBuilder.addInterceptor(OauthTokenInterceptorAuthenticator(this))

        okHttpClientBuilder.addInterceptor(createLoggerInterceptor(REQUEST_TAG, RESPONSE_TAG))

        val gson = getJsonAdapter()
        val client = okHttpClientBuilder.build()

        // Callbacks are posted to the Android main looper, and the custom call adapter wraps the
        // Rx calls.
        api = Retrofit.Builder()
                .baseUrl(config.apiUrl)
                .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
                .addCallAdapterFactory(ApiRxErrorHandlingCallAdapter.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
                .create(ApiInterface::class.java)
        // The auth client has neither ApiInterceptor nor the token authenticator, so token
        // requests do not pass through them.
        if (config.oauthEnabled) {
            val authOkHttpClientBuilder = OkHttpClient.Builder()
            authOkHttpClientBuilder.readTimeout(config.readTimeout, TimeUnit.SECONDS)
            authOkHttpClientBuilder.writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
            authOkHttpClientBuilder.connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
            authOkHttpClientBuilder.cookieJar(JavaNetCookieJar(cookieManager))
            authOkHttpClientBuilder.addInterceptor(createLoggerInterceptor(REQUEST_AUTH_TAG, RESPONSE_AUTH_TAG))
            authOkHttpClientBuilder.addInterceptor(object : okhttp3.Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    var request = chain.request()

                    val builder = request.newBuilder()
                    // Each auth request carries its own URL as the Referer header.
                    builder.addHeader("Referer", request.url.toString())
                    request = builder.build()

                    // An IOException does not propagate. It becomes a synthetic response with code
                    // 999, the exception message (empty when null) and a body of the exception's
                    // text in braces, so Retrofit reports it as an unsuccessful response.
                    return try {
                        chain.proceed(request)

                    } catch (e: IOException) {
                        e.printStackTrace()

                        Response.Builder()
                                .request(request)
                                .protocol(Protocol.HTTP_1_1)
                                .code(999)
                                .message(e.message.orEmpty())
                                .body(ResponseBody.create(null, "{$e}"))
                                .build()
                    }
                }
            })

            val authClient = authOkHttpClientBuilder.build()
            // This service uses the plain RxJava2 adapter and has no main-thread callback
            // executor, unlike the main ApiInterface.
            authService = Retrofit.Builder()
                    .baseUrl(config.authUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(authClient)
                    .build()
                    .create(ApiAuthInterface::class.java)
        }

        // The listener is told the client has started only after every client has been built.
        apiListener.onStarted()
        oauthAttempts = Constants.MAX_OAUTH_ATTEMPTS
    }

    /**
     * If caller needs OAuth authorization, should set valid OAuthCredentials firstly
     */
    override fun setOauthCredentials(oauthCredentials: OauthCredentials) {
        // The client secret, client id and app version from config replace whatever the caller put
        // in the credentials.
        oauthCredentials.clientSecret = config.clientSecret
        oauthCredentials.clientId = config.clientId
        oauthCredentials.appVersion = config.appVersion
        mOauthCredentials = oauthCredentials
    }

    private fun createLoggerInterceptor(requestName: String, responseName: String): OkHttpLoggerInterceptor {
        val logConfig = LoggingConfig().also {
            // Batch size is 4 in debug builds and 1 otherwise. Retries are capped at 4.
            it.batchSize = if (config.debug) 4 else 1
            it.maxRetries = 4
            it.requestTag = requestName
            it.responseTag = responseName
        }

        // Only when config has a logger are messages forwarded to it. The level is dropped, and a
        // null tag or message becomes an empty string.
        config.logger?.let {
            logConfig.logger = object : Logger2 {
                override fun log(level: Int, tag: String?, msg: String?) {
                    config.logger?.log(tag.orEmpty(), msg.orEmpty())
                }
            }
        }

        return OkHttpLoggerInterceptor(logConfig)
    }

    override fun signIn(clientId: String?, redirectUri: String?): Observable<AuthJWTResponse>? {
        // A null tokenResponse or an empty access token triggers a fetch. A tokenResponse whose
        // accessToken is null takes the else branch and passes null. The fetch blocks on the
        // subscribing thread, and if it fails an empty token is emitted and sign-in still goes
        // ahead.
        return if (tokenResponse == null || tokenResponse?.accessToken?.isEmpty() == true) {
            // No usable access token yet: request one first, then sign in with it
            Observable.create<String> { emitter ->
                val token = registerOauthSynchronously()
                emitter.onNext(token)
                emitter.onComplete()
            }.flatMap { newToken -> signIn(clientId, redirectUri, newToken) }
        } else {
            signIn(clientId, redirectUri, tokenResponse?.accessToken)
        }
    }

    /**
     * Returns null when authService is null. After the call, the last connect.sid cookie in the
     * shared store becomes the AuthCookie, or null if there is none, and the redirect comes from
     * the response body.
     */
    private fun signIn(clientId: String?, redirectUri: String?, accessToken: String?): Observable<AuthJWTResponse>? {
        return authService?.signIn(JWTSignInRequestBody(
                "jwt", "code",
                redirectUri, clientId,
                "openid transactions_read",
                accessToken))
                ?.map { result ->
                    val sessionId = cookieManager.cookieStore?.cookies?.lastOrNull { cookie -> cookie?.name == "connect.sid" }

                    AuthJWTResponse(
                            sessionId?.let { AuthCookie(it.name, it.value, it.domain) },
                            result.response()?.body()?.redirect)
                }
    }

    override val clientId: String
        get() = config.clientId

    /**
     * Retrieves the WebView service session identifier associated to the current OAuth token,
     * requesting a new OAuth token first when none is available.
     */
    override fun getSessionId(type: WidgetServiceType): Observable<String> {
        // Unlike signIn, only a null access token starts a fetch, and an empty one is sent as it
        // is. A missing refresh token is sent as an empty string.
        return if (tokenResponse != null && tokenResponse?.accessToken != null) {
            getSessionId(type, tokenResponse?.accessToken
                    ?: Constants.EMPTY_STRING, tokenResponse?.refreshToken ?: Constants.EMPTY_STRING)
        } else {
            Observable.create<String> { emitter ->
                val token = registerOauthSynchronously()
                emitter.onNext(token)
                emitter.onComplete()
            }.flatMap { token ->
                getSessionId(type, token, tokenResponse?.refreshToken ?: Constants.EMPTY_STRING)
            }
        }
    }

    /**
     * Does nothing for a type that is already registered. The factory is built once with the
     * webview log tags and its own Gson instance.
     */
    override fun createWebViewServiceIfNeeded(type: WidgetServiceType) {
        if (!widgetServices.containsKey(type)) {
            if (!::widgetServiceFactory.isInitialized) {
                widgetServiceFactory = WidgetServiceFactory(
                        this,
                        config,
                        createLoggerInterceptor(REQUEST_WEBVIEW_TAG, RESPONSE_WEBVIEW_TAG),
                        getJsonAdapter())
            }
            widgetServices[type] = widgetServiceFactory.supplyWith(type)
        }
    }

    /**
     * Emits an error when no service is registered for the type, when its service is null, or when
     * the session call returns null. Otherwise it maps the response to its sessionId.
     */
    private fun getSessionId(type: WidgetServiceType, accessToken: String, refreshToken: String?): Observable<String> =
            widgetServices[type]?.let { service ->
                service.service?.let {
                    val endPoint = widgetServices[type]?.endPoint ?: ""
                    it.getSessionId(endPoint, GetSessionIdRequestBody(
                            config.clientId, config.clientSecret, accessToken, refreshToken))?.map { response ->
                        response.sessionId
                    }
                }
            } ?: Observable.error(Exception("The webview service interface is not initialized"))

    /**
     * The four date types all go through DateTypeAdapter. Longs are written as strings, so 12
     * becomes "12", and fields are filtered by the exclusion strategy.
     */
    private fun getJsonAdapter(): Gson = GsonBuilder()
            .registerTypeAdapter(java.util.Date::class.java, DateTypeAdapter())
            .registerTypeAdapter(java.sql.Date::class.java, DateTypeAdapter())
            .registerTypeAdapter(java.sql.Timestamp::class.java, DateTypeAdapter())
            .registerTypeAdapter(java.sql.Time::class.java, DateTypeAdapter())
            .setLongSerializationPolicy(LongSerializationPolicy.STRING)
            .setExclusionStrategies(PelnenexFieldExclusionStrategy())
            .create()

    /**
     * Lowers the attempt counter before the request, even if the request then fails, and blocks on
     * execute(). If the counter starts at N, a failure leaves N-1 and a later success restores N.
     * Missing credentials, a missing authService or any exception gives an empty string. An
     * unsuccessful response keeps the old tokenResponse, and its token is both reported to the
     * listener and returned.
     */
    override fun registerOauthSynchronously(): String {
        oauthAttempts--
        return try {
            val credentials = mOauthCredentials
            val service = authService
            val res = if (credentials != null && service != null)
                service.oAuthToken(
                        credentials.clientId, credentials.provider,
                        credentials.appVersion, credentials.username, credentials.password,
                        credentials.clientSecret, credentials.scope,
                        credentials.grantType)
                        ?.execute()
            else null

            return if (res == null) {
                Constants.EMPTY_STRING
            } else {
                if (res.isSuccessful) {
                    oauthAttempts = Constants.MAX_OAUTH_ATTEMPTS
                    tokenResponse = res.body()
                }

                apiListener.onTokenReceived(tokenResponse?.accessToken)
                tokenResponse?.accessToken ?: Constants.EMPTY_STRING
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Constants.EMPTY_STRING
        }
    }

    /**
     * Clears only the credentials, the attempt count and the token. authService and the stored
     * cookies are kept.
     */
    override fun clearLocalData() {
        mOauthCredentials = null
        oauthAttempts = Constants.MAX_OAUTH_ATTEMPTS
        tokenResponse = null
    }

    open interface ApiListener {

        /**
         * Called once, at the end of Api construction.
         */
        fun onStarted()

        fun onException(e: ApiException)

        /**
         * Called after each OAuth token request with the current access token.
         */
        fun onTokenReceived(accessToken: String?)
    }
}
