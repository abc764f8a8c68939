package app.callbacks2

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util.Strings
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import logging.AppLogger

// kind 0 serves WebViewActivity (the page's title on the screen, mail/store/app links opened by
// their apps, web links loaded here), any other kind an article screen with its progress bar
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
            _progressBar!!.visibility = View.GONE
        } else {
            AppLogger.debug("Finished")
            val activity = _activity as WebViewActivity
            val intent = activity.intent
            // The "key_web_view_title" extra gives a fixed title. Without it, the page's own title
            // is used.
            val pageTitle = intent?.extras?.getString("key_web_view_title", null)
            if (pageTitle != null) {
                activity.setActionBarTitle(pageTitle)
            } else {
                activity.setActionBarTitle(view?.title.orEmpty())
            }
        }
    }

    public override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?): Unit {
        if (kind != 0) {
            super.onPageStarted(view, url, favicon)
        } else {
            AppLogger.debug(Strings.concatTwo("onPageStarted, url = ", url.orEmpty()))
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
                openOutside(activity, Intent(Intent.ACTION_SENDTO, Uri.parse(curUrl)))
            } else if (curUrl.startsWith("market:")) {
                openOutside(activity, Intent(Intent.ACTION_VIEW, Uri.parse(curUrl)))
            } else {
                if (!curUrl.startsWith("https://play.google.com/store/apps/details?id=")) {
                    if (curUrl.startsWith(activity.webViewViewModel.appScheme)) {
                        openOutside(activity, Intent(Intent.ACTION_VIEW, Uri.parse(curUrl)))
                    } else {
                        // A web page loads in this screen, through its placeholder and allow-list
                        // checks.
                        activity.webViewViewModel.substituteUserPlaceholders(curUrl)
                    }
                    return true
                }
                openOutside(activity, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + curUrl.substring(46))))
            }
            // true stops the WebView from loading the url itself: each url is handled above.
            return true
        }
    }

    /** Hands a mail, store or app link to the app that handles it; none installed does nothing. */
    private fun openOutside(activity: Activity, intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AppLogger.debug(Strings.concatTwo("no app for ", intent.data.toString()))
        }
    }
}
