/*
 * Holds endpoints, app identity, timeouts and an optional logger for the API client, and decodes
 * the stored client credentials whenever they are read.
 */
package com.pelnenex.api.oxlin.core

/**
 * Configuration for the API client
 */
data class ApiConfig(
    val authUrl: String,
    val clientIdEncoded: String,
    val clientSecretEncoded: String,
    val deviceId: String?,
    val appVersion: String,
    val versionCode: String,
    val apiUrl: String,
    val debug: Boolean = false,
    val readTimeout: Long = 60,
    val writeTimeout: Long = 60,
    val connectTimeout: Long = 60,
    val logger: ApiLogger? = null,
) {
    /**
     * A getter with no backing field, so the decoding runs again on every access.
     */
    val clientId get() = decodeSecret(clientIdEncoded)
    val clientSecret get() = decodeSecret(clientSecretEncoded)

    // Swaps each pair of adjacent bytes (shifting them by one), then reverses the whole array
    private fun decodeSecret(secret: String): String {
        val array = secret.toByteArray(Charsets.UTF_8)
        var x = 0
        while (x < array.size) {
            // With an odd byte count, x + 1 goes past the end of the array and throws.
            val p = array[x + 1]
            array[x + 1] = (array[x] + 1).toByte()
            // Example: bytes 10, 20 become 19, 11; toByte wraps on overflow, so 127 + 1 gives
            // -128.
            array[x] = (p - 1).toByte()
            x += 2
        }

        val reversed = ByteArray(array.size)
        for (index in array.indices) {
            reversed[index] = array[array.size - 1 - index]
        }
        return reversed.toString(Charsets.UTF_8)
    }
}
