package app.network.assetlinks

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Resumes the fetch of an assetlinks.json file with the response, or with the failure.
 */
class AssetLinksCallback(private val continuation: Continuation<Result<Response>?>) : Callback {

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(Result.success(response))
    }

    override fun onFailure(call: Call, e: IOException) {
        continuation.resume(Result.failure(e))
    }
}
