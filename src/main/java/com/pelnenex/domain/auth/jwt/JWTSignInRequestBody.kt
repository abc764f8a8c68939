/*
 * Holds optional sign-in request parameters; every property is private and defaults to null, so
 * any may be omitted.
 */
package com.pelnenex.domain.auth.jwt

data class JWTSignInRequestBody(
        private val provider: String? = null,
        private val response_type: String? = null,
        private val redirect_uri: String? = null,
        private val client_id: String? = null,
        private val scope: String? = null,
        private val access_token: String? = null
)
