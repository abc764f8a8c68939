/*
 * Holds a WebViewServiceInterface as a single read-only property.
 */
package api.holders

import com.pelnenex.api.v2.core.webview.WebViewServiceInterface

class WebViewServiceHolder(val webViewServiceInterface: WebViewServiceInterface)
