/*
 * Carries an optional redirect value, null when not supplied.
 */
package com.pelnenex.domain.auth.jwt

data class JWTSignInResponse(
        val redirect: String? = null
)
