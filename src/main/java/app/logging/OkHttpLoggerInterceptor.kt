package app.logging

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs each request under the config's request tag and each response under its response tag,
 * through config.logger; without settings it logs nothing.
 */
class OkHttpLoggerInterceptor(private val config: LoggingConfig) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val sink = config.logger
        if (sink != null) {
            val body = request.body?.let { b -> Buffer().also { b.writeTo(it) }.readUtf8() }
            sink.log(Log.DEBUG, config.resolveTag(true), "${request.method} ${request.url}" + (body?.let { LogFormat.LINE_SEPARATOR + it } ?: ""))
        }
        val response = chain.proceed(request)
        if (sink != null) {
            val body = response.peekBody(MAX_BODY).string()
            sink.log(Log.DEBUG, config.resolveTag(false), "${response.code} ${request.url}" + LogFormat.LINE_SEPARATOR + body)
        }
        return response
    }

    private companion object {
        const val MAX_BODY = 64L * 1024
    }
}
