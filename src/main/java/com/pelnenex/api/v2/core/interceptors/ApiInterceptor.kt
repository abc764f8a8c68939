/*
 * Rewrites every outgoing request with JSON headers, a user agent built from the app config, and a
 * Bearer token taken from the current OAuth token response. For authorize_url requests it also
 * injects the current access and refresh tokens into the body's widget params. Error statuses and
 * thrown exceptions go to the ApiListener, with some reports held back while oauthAttempts is
 * above zero. Thrown exceptions are turned into a synthetic response with code 999, so the chain
 * always returns a response.
 */
package com.pelnenex.api.v2.core.interceptors

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.pelnenex.api.v2.Api
import com.pelnenex.api.v2.Constants
import com.pelnenex.api.v2.core.ApiConfig
import com.pelnenex.api.v2.core.ApiException
import com.pelnenex.api.v2.core.auth.OauthInterface
import com.pelnenex.domain.provider.authorizeurl.CreateAuthorizeUrlBody
import okio.Buffer
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * When api is null, no token is attached and every failure is reported.
 */
class ApiInterceptor(private val config: ApiConfig, private val apiListener: Api.ApiListener, private val api: OauthInterface.Auth?) : Interceptor {
    /**
     * Writes the body into an in-memory buffer and decodes it as UTF-8; a null body gives an empty
     * string.
     */
    private fun bodyToString(request: RequestBody?): String {
        if (request == null) return ""
        val buffer = Buffer()
        request.writeTo(buffer)
        return buffer.readUtf8()
    }

    private fun completeRequest(request: Request): Request {
        // With no Auth or no token response, the header carries "Bearer " followed by nothing.
        val authToken = api?.tokenResponse?.getAccessToken() ?: ""
        return request.newBuilder()
                .header("Content-type", Constants.CONTENT_TYPE)
                .header("Accept", Constants.CONTENT_TYPE)
                .header("User-Agent", "androlinxo/${config.appVersion}(${config.versionCode})")
                .header("Authorization", "Bearer $authToken")
                .method(request.method, completeRequestBody(request.url.toString(), request.body))
                .build()
    }

    private fun completeRequestBody(url: String?, requestBody: RequestBody?): RequestBody? {
        // The whole URL must match, so a URL such as
        // .../providers/a/channel_definitions/b/authorize_url is rewritten, while URLs lacking any
        // of the three parts pass through unchanged.
        return if (url != null && ".*providers.*channel_definitions.*authorize_url.*".toRegex().matches(url)) {
            val json = if (requestBody != null) bodyToString(requestBody) else null
            try {
                val createAuthorizeUrlBody = Gson().fromJson(json, CreateAuthorizeUrlBody::class.java)
                val widgetParams = createAuthorizeUrlBody.widgetParams
                // When widgetParams is null, no field is set; with no token response, both tokens
                // become null, and Gson omits null fields by default when serialising.
                widgetParams?.accessToken = api?.tokenResponse?.getAccessToken()
                widgetParams?.refreshToken = api?.tokenResponse?.getRefreshToken()

                val newJson = Gson().toJson(createAuthorizeUrlBody)
                // The rebuilt body keeps the original content type.
                RequestBody.create(requestBody?.contentType(), newJson)
            } catch (e: JsonSyntaxException) {
                // Malformed JSON is reported, and the original body object is sent on.
                apiListener.onException(ApiException.unexpectedError(e))
                requestBody
            }

        } else {
            requestBody
        }
    }

    private fun manageHttpErrors(okHttpResponse: okhttp3.Response?) {
        if (okHttpResponse != null && okHttpResponse.code >= 300) {
            // Do not trigger an exception if we are re-authenticating
            if (okHttpResponse.code == 401 && api != null && api.oauthAttempts > 0) {
                // Only a 401 is held back while oauthAttempts is above zero; any other status of
                // 300 or more is still reported then.
                return
            }
            // Wraps the raw body and response in a Retrofit error response for the exception; a
            // missing body passes null.
            val response = okHttpResponse.body?.let {
                retrofit2.Response.error<String>(it, okHttpResponse)
            }
            apiListener.onException(ApiException.httpError(okHttpResponse.request.url.toString(), response, null))
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request = completeRequest(chain.request())
        var okHttpResponse: okhttp3.Response
        try {
            okHttpResponse = chain.proceed(request)
            // Checking only reports; the real response is returned whatever its status.
            manageHttpErrors(okHttpResponse)
        } catch (e: IOException) {
            e.printStackTrace()
            // Reported only when there is no Auth or oauthAttempts is zero.
            if (api == null || api.oauthAttempts == 0) {
                // Do not trigger an exception if we are re-authenticating
                apiListener.onException(ApiException.networkError(e))
            }
            // Rather than rethrowing, a response with code 999 is returned. Its message is the
            // exception message, and its body is the exception text in braces, e.g.
            // "{java.net.SocketTimeoutException: timeout}".
            okHttpResponse = okhttp3.Response
                    .Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(999)
                    .message(e.message ?: "")
                    .body(ResponseBody.create(null, "{$e}"))
                    .build()
        } catch (e: Exception) {
            // Non-IO exceptions are handled the same way but reported as unexpected errors;
            // IOException is caught first and never reaches here.
            if (api == null || api.oauthAttempts == 0) {
                // Do not trigger an exception if we are re-authenticating
                apiListener.onException(ApiException.unexpectedError(e))
            }
            okHttpResponse = okhttp3.Response
                    .Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(999)
                    .message(e.message ?: "")
                    .body(ResponseBody.create(null, "{$e}"))
                    .build()
        }
        return okHttpResponse
    }
}
