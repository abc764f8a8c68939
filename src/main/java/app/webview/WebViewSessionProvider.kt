/*
 * Returns the session-id observable from the webview service interface, after first asking it to
 * create its service if needed.
 */
package app.webview

import io.reactivex.Observable
import com.pelnenex.api.v2.core.webview.WebViewServiceInterface

class WebViewSessionProvider(val webViewServiceInterface: WebViewServiceInterface) {

    fun sessionId(): Observable<*> {
        val wvsi = webViewServiceInterface
        wvsi.createWebViewServiceIfNeeded()
        return wvsi.getSessionId()
    }
}
