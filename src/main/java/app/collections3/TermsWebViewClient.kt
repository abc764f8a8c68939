/*
 * Acts as the WebView client for three screens, chosen by kind: 0 for the terms screen, 1 for the
 * login-process terms screen and 2 for the redirect screen. Each branch casts host to the activity
 * type its kind expects, so host must match the kind. Kind 0 reports page starts and page finishes
 * to the presenter. Kind 1 publishes a TermsChoice to its view model and opens links to other
 * pages outside the app. Kind 2 marks the page title as finished and routes redirect URLs by
 * scheme or host.
 */
package app.collections3

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.AppLogger
import app.terms.TermsChoice
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity
import com.pelnenex.androlinxo.featurebase.ui.terms.TermsActivity
import com.pelnenex.androlinxo.featurebase.ui.terms.v2.LoginProcessTermsActivity
import com.pelnenex.androlinxo.featurebase.ui.webview.redirect.RedirectWebViewActivity
import tokens.PageStatus
import tokens.StateEvent

class TermsWebViewClient(private val host: BaseSlidingPanelActivity?, 
private val kind: Int) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        // Any non-zero kind other than 1 ends up in the redirect branch, which sets the title
        // state to FINISHED without calling the super method.
        if (this.kind != 0) {
            val kind: Int = this.kind
            if(kind == 1){
               AppLogger.logger.debug("finished $url")
               super.onPageFinished(view, url)
               (this.host as LoginProcessTermsActivity).viewModel.viewState.setValue(TermsChoice.Privacy)
               return
            }
         AppLogger.logger.debug("onPageFinished, url = $url")
         val activityToolbar: RedirectWebViewActivity = this.host as RedirectWebViewActivity
         activityToolbar.redirectWebViewViewModel.titleState.setValue(StateEvent(PageStatus.FINISHED))
         return
      }
      else {
          // onUrlLoaded strips any query, compares the result with cguUrl, and acts only on the
          // first match after cguLoaded was cleared.
          super.onPageFinished(view, url)
         (this.host as TermsActivity).presenter.onUrlLoaded(url!!)
      }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        val type = this.kind;
        if( type != 0){
            if (type == 2) {
                AppLogger.logger.debug("onPageStarted, url = $url");
            }
            super.onPageStarted(view, url, favicon);
            return;
        }


        // The same URL is also reported on start, so the progress bar can be hidden as soon as the
        // terms page begins loading, and the cguLoaded flag stops the later finish callback from
        // tracking it twice.
        super.onPageStarted(view, url, favicon);
        val activityToolbar: TermsActivity = host as TermsActivity
        activityToolbar.presenter.onUrlLoaded(url!!)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {

        val rawKind: Int = this.kind;
        // Only kind 1 reacts to load errors, and every error reported here, not only one for the
        // main page, sets TermsChoice.Later.
        if(rawKind != 1 ){
            super.onReceivedError(view, request, e)
             return
         }
        else {
            AppLogger.logger.debug("error for ${request?.url}")
            super.onReceivedError(view, request, e)
            (this.host as LoginProcessTermsActivity).viewModel.viewState.setValue(TermsChoice.Later)
            return
        }

    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
        // For kind 1, HTTP errors are only logged and no TermsChoice is published, unlike
        // onReceivedError.
        if ( kind != 1) {
            super.onReceivedHttpError(view, request, response)
        } else {
            AppLogger.logger.debug("http error for ${request?.url}")

            super.onReceivedHttpError(view, request, response)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val kind: Int = this.kind;
        // Kind 0, and any kind other than 1 or 2, falls back to the WebViewClient default.
        if(kind != 1 ){
            if(kind == 2){
                val requestUrl: Uri? = request!!.url
                if(requestUrl != null){
                    val url: String = requestUrl.toString()
                    val activityToolbar: RedirectWebViewActivity = this.host as RedirectWebViewActivity
                    AppLogger.logger.debug("shouldOverrideUrlLoading, url = $url")
                    // An empty URL skips all matching and reaches return false, which lets the
                    // WebView load it.
                    if(url.length != 0){
                        val uri: Uri = Uri.parse(url)
                        AppLogger.logger.debug("AISP Flow - url from RedirectWebViewActivity : $url")
                        AppLogger.logger.debug("PISP Flow - url from RedirectWebViewActivity : $url")

                        try {
                            // Non-http(s) URLs other than the AISP scheme are handed to the system.
                            // If starting the activity throws, the URL is still consumed.
                            if (!URLUtil.isNetworkUrl(url) && uri.scheme != activityToolbar.getString(R.string.app_scheme_aisp)) {
                                val viewIntent: Intent = Intent("android.intent.action.VIEW")
                                activityToolbar.startActivity(viewIntent.setData(Uri.parse(url)))
                                return true
                            }
                        }
                        catch (vex: Exception) {
                            return true
                        }
                        // For example, a URL whose scheme equals app_scheme_aisp passed the check
                        // above, so it is forwarded as a VIEW intent and the screen finishes with
                        // result 2.
                        var finalIsAISPSuccess: Boolean = uri.scheme == activityToolbar.getString(R.string.app_scheme_aisp)
                        if (finalIsAISPSuccess) {
                            AppLogger.logger.debug(
                                    "AISP Flow - url from RedirectWebViewActivity has matched"
                            )
                            activityToolbar.startActivity(Intent("android.intent.action.VIEW", uri))
                            activityToolbar.setResult(2)
                            activityToolbar.finish()
                            return true
                        }
                        // A PISP match needs all three parts: the https scheme, a host equal to
                        // app_host and a path of exactly /oauth2/pisp, so any other path, even one
                        // with a trailing slash, does not match.
                        var finalIsPISPSuccess: Boolean = uri.scheme == "https" && uri.host == activityToolbar.getString(R.string.app_host) && uri.path == "/oauth2/pisp"
                        if (finalIsPISPSuccess) {
                            AppLogger.logger.debug("PISP Flow - url from RedirectWebViewActivity has matched")
                            activityToolbar.startActivity(Intent("android.intent.action.VIEW", uri))
                            activityToolbar.setResult(2)
                            activityToolbar.finish()
                            return true
                        }
                        AppLogger.logger.debug("AISP Flow - url from RedirectWebViewActivity hasn't matched")
                        AppLogger.logger.debug("PISP Flow - url from RedirectWebViewActivity hasn't matched")

                    }
                }
                // Unmatched http(s) URLs and a null request URL return false, so the WebView loads
                // them itself.
                return false
            }
            else {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        val url4: String = request?.url.toString()
        // On the login-process screen, any URL that contains the terms page address, with or
        // without a query, is loaded in the same WebView and the default navigation is consumed.
        if (url4.contains("https://legal.terms.example/app/cgu.html")) {
            AppLogger.logger.debug("load new $url4")
            if (view != null) {
                view.loadUrl(url4)
            }
            return true
        }
        // Any other link is handed to an outside app through ACTION_VIEW, and returning true keeps
        // the WebView on the current page.
        val jent: Intent = Intent(Intent.ACTION_VIEW, request?.url)
        AppLogger.logger.debug(("launch activity for $url4"))
        val acitiy: LoginProcessTermsActivity = this.host as LoginProcessTermsActivity
        acitiy.startActivity(jent)
        return true
    }
}
