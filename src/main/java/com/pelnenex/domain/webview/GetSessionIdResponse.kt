/*
 * Gson maps the answer's session_id key onto sessionId.
 */
package com.pelnenex.domain.webview

import com.google.gson.annotations.SerializedName

data class GetSessionIdResponse(@SerializedName("session_id") var sessionId: String = "")
