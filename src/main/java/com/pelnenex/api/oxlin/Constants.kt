/*
 * Header names, the JSON content type, the bearer format and the OAuth attempt limit.
 */
package com.pelnenex.api.oxlin

object Constants {
    const val AUTHORIZATION = "Authorization"
    const val ACCEPT = "Accept"
    const val CONTENT_TYPE = "application/json"
    const val BEARER = "Bearer %s"
    const val MAX_OAUTH_ATTEMPTS = 3
}
