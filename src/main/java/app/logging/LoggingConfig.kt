package app.logging

/**
 * Both null and empty names fall back to the fixed tag, so an empty string never replaces it as
 * the name.
 */
class LoggingConfig {
    val objectCache: HashMap<Any?, Any?> = HashMap()
    val metadata: HashMap<Any?, Any?> = HashMap()
    var primaryName: String? = null
    var fallbackName: String? = null
    var settings: Logger2? = null
    var maxRetries: Int = 4
    var batchSize: Int = 2

    // Returns the selected name, or the default tag when it is null or empty.
    fun resolveName(isPrimary: Boolean): String {
        if (isPrimary) {
            val nameObj = primaryName
            if (!nameObj.isNullOrEmpty()) {
                return nameObj
            }
        } else {
            val nameObj = fallbackName
            if (!nameObj.isNullOrEmpty()) {
                return nameObj
            }
        }
        return "LoggingI"
    }
}
