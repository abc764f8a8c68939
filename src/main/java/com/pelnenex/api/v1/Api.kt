/*
 * Builds the OkHttp client and Retrofit service for the v1 API during construction, then fires a
 * cookie request whose outcome controls the shared request dispatcher. The client keeps server
 * cookies in an in-memory jar, runs the API and logging interceptors, and delivers Retrofit
 * callbacks on the Android main thread. A failed cookie call pauses the dispatcher and does not
 * signal onStarted. A successful call resumes a paused dispatcher when both session values are
 * present, then signals onStarted. The getters throw a client error while the service or the
 * polling object is unset.
 */
package com.pelnenex.api.v1

import com.pelnenex.api.v1.converter.ApiConverterFactory
import com.pelnenex.api.v1.core.ApiCallback
import com.pelnenex.api.v1.core.ApiConfig
import com.pelnenex.api.v1.core.ApiDispatcher
import com.pelnenex.api.v1.core.ApiDispatcherInterface
import com.pelnenex.api.v1.core.ApiException
import com.pelnenex.api.v1.core.ApiInterceptor
import com.pelnenex.api.v1.core.ApiRxErrorHandlingCallAdapter
import com.pelnenex.api.v1.core.DispatcherInterface
import com.pelnenex.api.v1.polling.ApiEventPolling
import java.io.IOException
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit
import app.logging.Logger2
import app.logging.LoggingConfig
import app.logging.OkHttpLoggerInterceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit

@Suppress("unused", "WeakerAccess")
class Api(val config: ApiConfig, private val apiListener: ApiListener) {

    private var api: ApiInterface? = null
    var client: OkHttpClient? = null
        private set
    private var eventPolling: ApiEventPolling? = null
    /**
     * Created eagerly, so the converter factory and the cookie callback built in initApi share
     * this single dispatcher.
     */
    private val apiDispatcher: ApiDispatcherInterface = ApiDispatcher(config.logger)

    fun getApi(): ApiInterface = api ?: throw ApiException.clientError("client not started (see API config)")

    @Throws(ApiException::class)
    fun getEventPolling(): ApiEventPolling = eventPolling ?: throw ApiException.clientError("client not started (see API config)")

    fun getApiDispatcher(): DispatcherInterface = apiDispatcher

    /**
     * Creates the logger interceptor
     */
    private fun createLoggerInterceptor(requestTag: String, responseTag: String): OkHttpLoggerInterceptor {
        val loggingConfig = LoggingConfig()
        loggingConfig.batchSize = if (config.isDebug) 4 else 1
        loggingConfig.maxRetries = 4
        loggingConfig.requestTag = requestTag
        loggingConfig.responseTag = responseTag
        if (config.logger != null) {
            loggingConfig.logger = object : Logger2 {
                override fun log(level: Int, tag: String?, msg: String?) {
                    // The level argument is dropped, and a null tag or message becomes an empty
                    // string for the configured logger.
                    config.logger!!.log(tag ?: "", msg ?: "")
                }
            }
        }
        return OkHttpLoggerInterceptor(loggingConfig)
    }

    private fun initApi() {
        val builder = OkHttpClient.Builder()
        builder.readTimeout(config.readTimeout.toLong(), TimeUnit.SECONDS)
                .writeTimeout(config.writeTimeout.toLong(), TimeUnit.SECONDS)
                .connectTimeout(config.connectTimeout.toLong(), TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)

        // ACCEPT_ALL stores every cookie the server sets, so cookies received from getCookies are
        // sent again on later requests through this client.
        val cookies = CookieManager()
        cookies.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
        builder.cookieJar(JavaNetCookieJar(cookies))
        // OkHttp runs application interceptors in the order they were added, so the logging
        // interceptor sees each request after ApiInterceptor has handled it.
        builder.addInterceptor(ApiInterceptor(config, config.logger, apiListener))

        builder.addInterceptor(createLoggerInterceptor("API V1 - Request", "API V1 - Response"))

        val client = builder.build()
        this.client = client

        api = Retrofit.Builder()
                .baseUrl(config.apiUrl)
                .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
                .addCallAdapterFactory(ApiRxErrorHandlingCallAdapter.create())
                .addConverterFactory(ApiConverterFactory.create(config, config.logger, apiListener, apiDispatcher))
                .client(client)
                .build()
                .create(ApiInterface::class.java)

        // The !! cannot fail here because api was assigned just above.
        eventPolling = ApiEventPolling(api!!, config.logger)

        config.logger?.log("Api", "API V1 - Api, get cookies call")

        api?.getCookies()?.enqueue(object : ApiCallback<ResponseBody>() {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                config.logger?.log("Api", "API V1 - Api, get cookies failure")
                // super.onFailure may throw ApiException. It is swallowed so that the dispatcher
                // is still paused.
                try {
                    super.onFailure(call, t)
                } catch (ignored: ApiException) {
                }

                // Within this class, only the success callback below resumes the dispatcher, and
                // onStarted is not called on this path.
                apiDispatcher.pause()
            }

            override fun onSuccess(result: ResponseBody?) {
                try {
                    // string() reads the whole body, so the body can be consumed only once. An
                    // IOException from that read is logged, not rethrown.
                    config.logger?.log("Api", "API V1 - Api, get cookies, result : " + result?.string())
                } catch (e: IOException) {
                    config.logger?.log("Api", "API V1 - Api, get cookies, unexpected error : $e")
                }

                // Session identifiers are credentials: only their presence is logged
                if (config.getjSessionId() == null || config.pelnenexSession == null) {
                    config.logger?.log("Api", "API V1 - Api, get cookies, miss a pelnenexSession and/or a jSessionId")
                    config.logger?.log("Api", "API V1 - Api, config jSessionId : " + if (config.getjSessionId() != null) "<redacted>" else null)
                    config.logger?.log("Api", "API V1 - Api, config pelnenexSession : " + if (config.pelnenexSession != null) "<redacted>" else null)
                } else {
                    config.logger?.log("Api", "API V1 - Api, get cookies, we have both a pelnenexSession and a jSessionId")
                    config.logger?.log("Api", "API V1 - Api, config jSessionId : " + if (config.getjSessionId() != null) "<redacted>" else null)
                    config.logger?.log("Api", "API V1 - Api, config pelnenexSession : " + if (config.pelnenexSession != null) "<redacted>" else null)
                    // Resume is skipped when the dispatcher is already running. When a session
                    // value is missing, the dispatcher is left as it is.
                    if (apiDispatcher.isExecutorPause) {
                        config.logger?.log("Api", "API V1 - Api, get cookies, resume dispatcher if needed")
                        apiDispatcher.resume()
                    }
                }
                config.logger?.log("Api", "API V1 - Api, get cookies success. Api is going to start")
                // Called on every successful cookie response, even when a session value is
                // missing.
                apiListener.onStarted()
            }
        })
    }

    /**
     * This block sits after the property declarations because Kotlin runs initializers in textual
     * order. Placed above them, initApi would read apiDispatcher before it is assigned.
     */
    init {
        initApi()
    }

    interface ApiListener {
        fun onStarted()

        fun onException(e: ApiException)
    }
}
