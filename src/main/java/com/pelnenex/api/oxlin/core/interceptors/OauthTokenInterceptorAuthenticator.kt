/*
 * Handles the OAuth access token in two roles. As an interceptor it stamps each request with the
 * current access token. As an OkHttp Authenticator it is asked for a retry request after a 401,
 * registers a new token synchronously through the shared Auth object and rewrites the stale
 * request with it. The token and the remaining attempt count live in that Auth object.
 */
package com.pelnenex.api.oxlin.core.interceptors

import com.pelnenex.api.oxlin.core.ApiException
import com.pelnenex.api.oxlin.core.auth.OauthInterface
import java.io.IOException
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.Route

class OauthTokenInterceptorAuthenticator(private val api: OauthInterface.Auth) : Authenticator, Interceptor {

    private fun hasBearerAuthorizationToken(response: Response): Boolean {
        val authorizationToken = response.request.header("Authorization")
        return authorizationToken?.startsWith("Bearer") ?: false
    }

    /**
     * The method is synchronized, so concurrent 401s handled by this instance refresh the token
     * one at a time.
     */
    @Synchronized
    private fun reAuthenticateRequestUsingRefreshToken(staleRequest: Request): Request {
        // require evaluates the lambda only when the check fails, and the lambda throws. With no
        // attempts left, TokenAttemptsException escapes instead of IllegalArgumentException.
        require(api.oauthAttempts > 0) { throw ApiException.TokenAttemptsException }

        val newTokenString = api.registerOauthSynchronously()

        return newTokenString?.let { rewriteRequest(staleRequest, it) } ?: throw ApiException.TokenRegistrationException
    }

    private fun rewriteRequest(staleRequest: Request, bearer: String): Request {
        return staleRequest.newBuilder()
                .header("Accept", "application/json")
                .header("Authorization", "Bearer ${bearer}")
                .build()
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        // Returning null tells OkHttp to stop retrying and hand the 401 response to the caller.
        return when (hasBearerAuthorizationToken(response)) {
            false -> null
            true -> reAuthenticateRequestUsingRefreshToken(response.request)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("Authorization", "Bearer ${api.tokenResponse?.accessToken ?: ""}")
                .build()

        lateinit var response: Response
        try {
            response = chain.proceed(request)
        } catch (e: IOException) {
            e.printStackTrace()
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
