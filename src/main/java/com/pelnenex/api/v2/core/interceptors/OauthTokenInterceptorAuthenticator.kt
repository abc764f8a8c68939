package com.pelnenex.api.v2.core.interceptors

import com.pelnenex.api.v2.Constants
import com.pelnenex.api.v2.core.auth.OauthInterface
import java.io.IOException
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.Route

/**
 * As interceptor it adds the bearer header to every request; as authenticator it retries 401
 * responses with a new token.
 */
class OauthTokenInterceptorAuthenticator(private val api: OauthInterface.Auth?) : Authenticator, Interceptor {

    private fun hasBearerAuthorizationToken(resp: Response?): Boolean {
        val authorization = resp?.request?.header(Constants.AUTHORIZATION)
        // Only requests that went out with a Bearer header are retried; returning null stops 401
        // handling.
        return authorization?.contains("Bearer") == true
    }

    /**
     * Synchronized so concurrent 401 responses refresh the token one at a time.
     */
    @Synchronized
    private fun reAuthenticateRequestUsingRefreshToken(staleRequest: Request?): Request? {
        // Zero attempts disables refresh; a null api also ends in null through the safe calls.
        return if (api?.oauthAttempts == 0) {
            null
        } else {
            val newAuthToken = api?.registerOauthSynchronously()
            // Without a new token the request is not retried.
            if (newAuthToken != null) rewriteRequest(staleRequest, newAuthToken) else null
        }
    }

    /**
     * Rewrite the stale request with a new Authorization header with the new authorization token.
     *
     * @param staleRequest stale request with the revoked authentication token uses to make the request.
     * @param authToken    auth token to use in the rewritten request
     * @return a new request with the request type and request body of the staleRequest.
     */
    private fun rewriteRequest(staleRequest: Request?, authToken: String): Request? {
        // Method, URL and body of the stale request are kept; only these two headers are replaced.
        return staleRequest?.newBuilder()
                ?.header(Constants.ACCEPT, Constants.CONTENT_TYPE)
                ?.header(Constants.AUTHORIZATION, String.format(Constants.BEARER, authToken))
                ?.build()
    }

    /**
     * Runs after failed requests with 401 unauthorized code.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        return if (hasBearerAuthorizationToken(response)) {
            reAuthenticateRequestUsingRefreshToken(response.request)
        } else null
    }

    /**
     * Runs on every request. Add Oauth Authorization header with access token to the request being sent over the wire.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // The token is read for each request, so a refreshed token applies to every later request.
        val authToken = api?.tokenResponse?.getAccessToken() ?: ""
        val request = chain.request().newBuilder()
                .header(Constants.ACCEPT, Constants.CONTENT_TYPE)
                .header(Constants.AUTHORIZATION, String.format(Constants.BEARER, authToken))
                .build()
        var okHttpResponse: okhttp3.Response
        try {
            // IO failures become a 999 response carrying the exception text instead of being
            // thrown.
            okHttpResponse = chain.proceed(request)
        } catch (e: IOException) {
            e.printStackTrace()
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
