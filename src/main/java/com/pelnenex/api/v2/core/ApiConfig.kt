/*
 * Carries the client's endpoints, encoded credentials, version strings, timeouts, and optional
 * logger and widget settings as one immutable value. The client id and secret are turned back into
 * text on each read through decodeSecret, which rewrites each byte pair and then reverses the
 * whole array.
 */
package com.pelnenex.api.v2.core

import com.pelnenex.api.v2.services.WidgetConfig

data class ApiConfig(
        val authUrl: String,
        // keys are not embedded as plain strings
        val clientIdEncoded: String,
        val clientSecretEncoded: String,

        val apiUrl: String,
        val appVersion: String,
        val versionCode: String,
        val debug: Boolean = false,
        val oauthEnabled: Boolean = false,
        val readTimeout: Long = 60,
        val writeTimeout: Long = 60,
        val connectTimeout: Long = 60,
        val logger: ApiLogger? = null,
        val webviewServiceConfig: WidgetConfig? = null,
        val loanOfferServiceConfig: WidgetConfig? = null) {

    /**
     * Works on the string's UTF-8 bytes and builds the result in UTF-8 again; shifted bytes wrap
     * around through toByte rather than failing.
     */
    private fun decodeSecret(secret: String): String {
        val decodedBytes = secret.toByteArray()

        // swap each pair of bytes, shifting them by one
        for (i in decodedBytes.indices step 2) {
            // c holds the old second byte before it is overwritten, so the new first byte becomes
            // that value minus one while the new second becomes the old first plus one.
            val c = decodedBytes[i + 1]
            decodedBytes[i + 1] = (decodedBytes[i].plus(1)).toByte()
            decodedBytes[i] = (c.minus(1)).toByte()
        }

        // reverse the byte order
        val decodedTwisted = ByteArray(decodedBytes.size)
        for (i in decodedBytes.indices) {
            decodedTwisted[i] = decodedBytes[decodedBytes.size - 1 - i]
        }
        return String(decodedTwisted)
    }

    /**
     * With no backing field, decoding runs again on every access.
     */
    val clientId: String get() = decodeSecret(clientIdEncoded)

    val clientSecret: String get() = decodeSecret(clientSecretEncoded)
}
