package testing

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.robolectric.Shadows.shadowOf

/** Links a page in a web view follows, as Android hands them to the screen's web view client. */
object WebLinks {

    /** A GET link of the main frame (a redirect, no gesture) given to shouldOverrideUrlLoading; its answer. */
    @JvmStatic
    fun follow(webView: WebView, url: Uri): Boolean =
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = url
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
}
