/*
 * Carries an optional complete URL and an optional auth cookie together.
 */
package auth

import com.pelnenex.api.v2.core.auth.AuthCookie

data class AuthJWTInfo(
    val completeUrl: String?,
    val cookie: AuthCookie?
)
