/*
 * Shared HTTP header names, a bearer-token format template and an OAuth attempt limit, visible
 * only inside this module.
 */
package com.pelnenex.api.v2

internal object Constants {
    val CONTENT_TYPE = "application/json"
    val ACCEPT = "Accept"
    val AUTHORIZATION = "Authorization"
    val BEARER = "Bearer %s"

    val EMPTY_STRING = ""

    // OAuth
    val MAX_OAUTH_ATTEMPTS = 3
}
