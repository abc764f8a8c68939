package app.callbacks2

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util.Strings
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity
import tokens.AppSchemeUrl
import tokens.CustomWebView
import tokens.MailtoUrl
import tokens.MarketUrl
import tokens.PlayStoreUrl
import tokens.StateEvent
import tokens.UrlEvent
import tokens.WebUrl
import tokens.WebViewTitle
import logging.AppLogger

// kind 0 serves WebViewActivity, any other kind an article screen with its progress bar
class WebViewActivityClient private constructor(
    private val kind: Int,
    private val _activity: Activity,
    private val _progressBar: View?
) : WebViewClient() {

    // A url equal to this one is left to the WebView
    var currentUrl: String? = null

    /**
     * The private constructor ties kind 0 to a WebViewActivity, so the casts in the kind 0
     * branches hold.
     */
    constructor(activity: WebViewActivity) : this(0, activity, null)

    constructor(activity: Activity, progressBar: View?) : this(1, activity, progressBar)

    public override fun onPageFinished(view: WebView?, url: String?): Unit {
        if (kind != 0) {
            super.onPageFinished(view, url)
            // An article client built with a null progress bar throws here.
            _progressBar!!.visibility = View.VISIBLE
        } else {
            AppLogger.debug("Finished")
            val activity = _activity as WebViewActivity
            val intent = activity.intent
            // The "key_web_view_title" extra gives a fixed title. Without it, the page's own title
            // is used.
            val pageTitle = intent?.extras?.getString("key_web_view_title", null)
            if (pageTitle != null) {
                activity.webViewViewModel.eventLiveData.value = StateEvent(CustomWebView(pageTitle))
            } else {
                activity.webViewViewModel.eventLiveData.value = StateEvent(WebViewTitle)
            }
        }
    }

    public override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?): Unit {
        if (kind != 0) {
            super.onPageStarted(view, url, favicon)
        } else {
            AppLogger.debug(Strings.concatTwo("onPageStarted, url = ", url))
            super.onPageStarted(view, url, favicon)
        }
    }

    public override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (kind != 0) {
            return super.shouldOverrideUrlLoading(view, request)
        } else {
            // Returning false lets the WebView load the url itself. This applies to a null url, an
            // empty url, or a url equal to currentUrl.
            val url = request.url ?: return false
            val activity = _activity as WebViewActivity
            val curUrl = url.toString()
            if (curUrl.isEmpty() || curUrl == currentUrl) {
                return false
            }
            // The prefix checks run in order: mailto, market, Play Store, app scheme, and
            // everything else as a web url.
            if (curUrl.startsWith("mailto:")) {
                activity.webViewViewModel.stateLiveData.value = UrlEvent(MailtoUrl, curUrl)
            } else if (curUrl.startsWith("market:")) {
                activity.webViewViewModel.stateLiveData.value = UrlEvent(MarketUrl, curUrl)
            } else {
                if (!curUrl.startsWith("https://play.google.com/store/apps/details?id=")) {
                    if (curUrl.startsWith(activity.webViewViewModel.appScheme)) {
                        activity.webViewViewModel.stateLiveData.value = UrlEvent(AppSchemeUrl, curUrl)
                    } else {
                        activity.webViewViewModel.stateLiveData.value = UrlEvent(WebUrl, curUrl)
                    }
                    return true
                }
                activity.webViewViewModel.stateLiveData.value = UrlEvent(PlayStoreUrl, "market://details?id=" + curUrl.substring(46))
            }
            // true stops the WebView from loading the url. Each url is handled through
            // stateLiveData instead.
            return true
        }
    }
}
