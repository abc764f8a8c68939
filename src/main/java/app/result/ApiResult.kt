package app.result

/**
 * The outcome of a call to the app's server: its data, an error status answered by the server, or
 * the failure that stopped the call.
 */
sealed class ApiResult<out T>

/** The call succeeded with an expected status; data is what it gave (often the Response itself). */
data class ApiResultSuccess<out T>(val data: T) : ApiResult<T>()

/** The server answered with a status that the call does not expect. */
data class ApiErrorCode(val code: Int, val message: String?) : ApiResult<Nothing>()

/** The call did not complete (no connection, unreadable answer, ...). */
data class ApiFailure(val exception: Throwable) : ApiResult<Nothing>()
