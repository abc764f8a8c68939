package deleteuser

import app.loading.DisplayLoading
import app.loading.IdleLoading
import app.loading.InjectableViewModel
import app.loading.UserAccountDeletedOnError
import app.result.ApiErrorCode
import app.result.ApiFailure
import app.result.ApiResultSuccess
import app.result.runSuspendBlock

/**
 * Deletes the user's account (DELETE /v2.1/users/{id}, the id kept in token; 204 is success).
 * Success posts IdleLoading, on which the screen logs out and restarts the app; a refusal or a
 * failure posts UserAccountDeletedOnError. The loader shows while the call runs.
 */
internal suspend fun InjectableViewModel.deleteUserAndEnterprise() {
    loadingStatus.value = DisplayLoading(true)
    when (val result = runSuspendBlock(204) { api.deleteUserAccountById(token ?: "") }) {
        is ApiResultSuccess -> loadingStatus.value = IdleLoading.INSTANCE
        is ApiErrorCode -> loadingStatus.value = UserAccountDeletedOnError(result.code, result.message)
        is ApiFailure -> loadingStatus.value = UserAccountDeletedOnError(-1, result.exception.message)
    }
    loadingStatus.value = DisplayLoading(false)
}
