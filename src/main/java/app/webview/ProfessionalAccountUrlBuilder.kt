/*
 * Builds the professional-account widget URL by appending a session-id query straight onto the
 * configured webview service URL, with no separator added.
 */
package app.webview

import app.util.Strings
import com.pelnenex.api.v2.core.ApiConfig

class ProfessionalAccountUrlBuilder(apiConfig: ApiConfig) {

    val apiConfig = apiConfig

    fun build(sessionId: String): String? {
        val url = apiConfig.webviewServiceConfig?.url
        url?.let { return Strings.concatThree(it, "widget/professional-account?session_id=", sessionId) }
        // With no configured URL the method returns null rather than a partial address.
        return null
    }
}
