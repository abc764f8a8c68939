/*
 * Mutable sign-in result with an optional cookie and redirect path, both null by default.
 */
package com.pelnenex.api.v2.core.auth

data class AuthJWTResponse(
        var cookie: AuthCookie? = null,
        var redirectPath: String? = null
)
