/*
 * Deletes the user account with the given id through the owner's API interface and emits one
 * result to the collector. collect passes 204 to AppUtils.safeApiCall, then rebuilds the returned
 * success, error code or failure as a new result of the same kind.
 */
package app.account3

import app.flow.ResultCollector
import app.result.ApiErrorCode
import app.result.ApiFailure
import app.result.ApiResultSuccess
import app.launch.AppUtils
import com.pelnenex.api.v2.ApiInterface
import retrofit2.Response

/**
 * A flow collector to delete a specified user account
 * @param userId Id of the user to be deleted
 */
class DeleteUserAccountCollector(private val owner: AccountBalanceFormatter, private val userId: String)  {

    suspend fun collect(collector: ResultCollector) {
        val result = AppUtils.safeApiCall(intArrayOf(204)) {
            owner.apiInterface.run {
                deleteUserAccountById(userId)
            }
        }.run {
            when(this) {
                is ApiResultSuccess ->  try {
                    // The response is only read and never inspected, so a success becomes
                    // ApiResultSuccess(Unit), and any exception here becomes ApiFailure.
                    val response : Response<Unit> = value
                    ApiResultSuccess(Unit)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ApiFailure(e)
                }
                is ApiErrorCode -> ApiErrorCode(code, message)
                is ApiFailure -> ApiFailure(exception)
            }
        }
        collector.emit(result)
    }
}
