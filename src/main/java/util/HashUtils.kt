package util

import androidx.lifecycle.MutableLiveData
import app.braze.LogInfo

/**
 * Status log of the in-app purchase flow: each step posts a numbered message to the screen's
 * status stream, which the screen writes to the app log.
 */
object HashUtils {

    @JvmStatic
    fun postStatus(type: Int, message: String?, statusMessages: MutableLiveData<LogInfo>) {
        statusMessages.value = LogInfo(type, message)
    }
}
