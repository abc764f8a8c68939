package app.apptoapp

import app.peltatix.AppToAppState
import com.google.gson.JsonParser
import okhttp3.Response

/**
 * Finds out whether a bank's authorize page may open in the bank's own app: the official apps are
 * the Android apps that the host's Digital Asset Links file (/.well-known/assetlinks.json) names.
 */
interface AppToAppRepository {

    /** The host's assetlinks.json answer, or the failure to get it. */
    suspend fun fetchAssetLinks(host: String): Result<Response>?

    /**
     * The package names of the android_app targets that the host declares; fileExists is false when
     * the file could not be read.
     */
    suspend fun fetch(host: String): AppToAppState {
        val response = fetchAssetLinks(host)?.getOrNull() ?: return AppToAppState(null, false)
        return response.use {
            val body = it.body?.string()
            if (!it.isSuccessful || body == null) {
                AppToAppState(null, false)
            } else {
                val names = ArrayList<String>()
                runCatching {
                    for (statement in JsonParser.parseString(body).asJsonArray) {
                        val target = statement.asJsonObject.getAsJsonObject("target") ?: continue
                        if (target.get("namespace")?.asString == "android_app") {
                            target.get("package_name")?.asString?.let { name -> names.add(name) }
                        }
                    }
                }
                AppToAppState(names, true)
            }
        }
    }
}
