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

/**
 * Runs one server call: its Response is the success when its status is one of okCodes, else the
 * status and message come back as ApiErrorCode; an exception other than cancellation comes back as ApiFailure.
 */
suspend fun <T> runSuspendBlock(vararg okCodes: Int, call: suspend () -> retrofit2.Response<T>): ApiResult<retrofit2.Response<T>> =
    try {
        val response = call()
        if (response.code() in okCodes) ApiResultSuccess(response) else ApiErrorCode(response.code(), response.message())
    } catch (e: kotlin.coroutines.cancellation.CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiFailure(e)
    }
