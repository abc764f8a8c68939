package app.logging

/**
 * Both null and empty names fall back to the fixed tag, so an empty string never replaces it as
 * the name.
 */
class LoggingConfig {
    val objectCache: HashMap<Any?, Any?> = HashMap()
    val metadata: HashMap<Any?, Any?> = HashMap()
    var requestTag: String? = null
    var responseTag: String? = null
    var logger: Logger2? = null
    var maxRetries: Int = 4
    var batchSize: Int = 2

    // Returns the selected name, or the default tag when it is null or empty.
    fun resolveTag(isRequest: Boolean): String {
        if (isRequest) {
            val tag = requestTag
            if (!tag.isNullOrEmpty()) {
                return tag
            }
        } else {
            val tag = responseTag
            if (!tag.isNullOrEmpty()) {
                return tag
            }
        }
        return "LoggingI"
    }
}
