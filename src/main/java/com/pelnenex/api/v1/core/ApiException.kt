/*
 * Wraps API failures in one unchecked exception whose kind records where the failure arose: a
 * server error result, an I/O network failure, an HTTP response, an unexpected throwable or a
 * client-side message. The constructor is internal, so code outside this module builds it only
 * through the companion factories. Each factory sets the kind, keeps the server result only for
 * server errors, and fills code from the response only for HTTP failures, leaving 0 otherwise.
 */
package com.pelnenex.api.v1.core

import com.pelnenex.gwt.server.support.json.ErrorResult
import java.io.IOException
import net.customware.gwt.dispatch.shared.Result
import okhttp3.Response

class ApiException internal constructor(
    message: String?,
    // > Server
    val result: Result?,
    val kind: ApiExceptionKind,
    val code: Int,
    // > Cause
    exception: Throwable?
): RuntimeException(message, exception) {

    companion object {

        @JvmStatic
        fun serverError(error: ErrorResult): ApiException {
            // If failedAction or errorMessage is null, the message becomes the literal text
            // "null". For example, action Foo with message Bad gives "Foo - Bad".
            return ApiException(
                if (error.failedAction != null && error.errorMessage != null) {
                    "${error.failedAction} - ${error.errorMessage}"
                } else {
                    "null"
                },
                error,
                ApiExceptionKind.SERVER,
                0,
                null
            )
        }

        @JvmStatic
        fun networkError(exception: IOException): ApiException {
            return ApiException(exception.message, null, ApiExceptionKind.NETWORK, 0, exception)
        }

        @JvmStatic
        fun httpError(response: Response): ApiException {
            // For example, status 404 with message Not Found gives the text "404 Not Found" and
            // code 404.
            return ApiException(
                "${response.code} ${response.message}",
                null,
                ApiExceptionKind.HTTP,
                response.code,
                null
            )
        }

        @JvmStatic
        fun unexpectedError(exception: Throwable): ApiException {
            return ApiException(exception.message, null, ApiExceptionKind.UNEXPECTED, 0, exception)
        }

        @JvmStatic
        fun clientError(error: String?): ApiException {
            return ApiException(error, null, ApiExceptionKind.CLIENT, 0, null)
        }
    }

}
