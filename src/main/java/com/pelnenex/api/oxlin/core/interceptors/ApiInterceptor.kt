/*
 * Adds JSON content headers, a User-Agent built from the app version and version code, a fixed
 * Authorization value and a fresh random request ID to each request, then forwards it down the
 * OkHttp chain. Error statuses are reported to the listener, but the response is still returned
 * unchanged. An IOException is turned into a locally built response, so network failures reach
 * callers as a Response rather than as an exception.
 */
package com.pelnenex.api.oxlin.core.interceptors

import com.pelnenex.api.oxlin.Api
import com.pelnenex.api.oxlin.core.ApiConfig
import com.pelnenex.api.oxlin.core.ApiException
import com.pelnenex.api.oxlin.core.auth.OauthInterface
import java.io.IOException
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ApiInterceptor(private val config: ApiConfig, private val apiListener: Api.ApiListener, private val api: OauthInterface.Auth) : Interceptor {

    private fun completeRequest(request: Request): Request {
        return request.newBuilder()
                .header("Content-type", "application/json")
                .header("Accept", "application/json")
                .header("User-Agent", "androlinxo/${config.appVersion}(${config.versionCode})")
                .header("Authorization", "Bearer -")
                .header("X-FWD-Request-ID", UUID.randomUUID().toString())
                .method(request.method, request.body)
                .build()
    }

    private fun manageHttpErrors(response: Response) {
        // Any status of 300 or more counts as an error except 302: a 404 or 500 is reported, while
        // a 200 or 302 is not.
        if (response.code >= 300 && response.code != 302) {
            apiListener.onException(ApiException.HttpException(response.request.url.toString()))
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = completeRequest(chain.request())
        lateinit var response: Response
        try {
            response = chain.proceed(request)
            manageHttpErrors(response)
        } catch (e: IOException) {
            e.printStackTrace()
            // The network failure is reported only while oauthAttempts is zero or less; otherwise
            // the built response is returned without notifying the listener.
            if (api.oauthAttempts <= 0) {
                apiListener.onException(ApiException.NetworkException(e))
            }
            // The code 999 lies outside the real HTTP statuses, so this response cannot be
            // confused with one the server sent. Its body is the exception text wrapped in braces.
            response = Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(999)
                    .message(e.message ?: "")
                    .body("{$e}".toResponseBody(null))
                    .build()
        }
        return response
    }
}
