/*
 * Fetches a host's /.well-known/assetlinks.json over HTTPS and suspends until the response
 * arrives. Each call builds its own client with a 40-second call timeout and no retry after a
 * connection failure.
 */
package app.network.assetlinks

import app.apptoapp.AppToAppRepository
import app.text.CommonUtils

import java.util.concurrent.TimeUnit

import kotlin.coroutines.suspendCoroutine

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class AssetLinksFetcher : AppToAppRepository {

    override suspend fun fetchAssetLinks(host: String): Result<Response>? {
        val client = OkHttpClient.Builder()
            .callTimeout(40, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .build()

        val url = CommonUtils.concat3("https://", host, "/.well-known/assetlinks.json")
        val request = Request.Builder()
            .url(url)
            .get()
            .build()

        // The continuation goes to AssetLinksCallback, and the coroutine stays suspended until
        // that callback resumes it.
        return suspendCoroutine { continuation ->
            client.newCall(request).enqueue(AssetLinksCallback(continuation))
        }
    }
}
