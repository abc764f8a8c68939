/*
 * A closed set of failures the client reports, so a when over ApiException can cover every case
 * without an else branch.
 */
package com.pelnenex.api.oxlin.core

sealed class ApiException : Exception() {
    object TokenAttemptsException : ApiException()
    object TokenRegistrationException : ApiException()
    data class HttpException(val url: String) : ApiException()
    data class NetworkException(val originalException: Exception) : ApiException()
    data class UnknownException(val originalException: Exception) : ApiException()
}
