/*
 * Turns view-model output into screen changes for WebViewActivity, where each instance serves one
 * callback and its kind, fixed at construction, picks the handler. Page-state updates set the
 * action bar title and choose which of the top and bottom layouts shows. URL events load a page in
 * place or hand the url to another app. Title events set the action bar title, and a retry click
 * reloads the page. Every handler acts only through the receiver's binding and methods and keeps
 * no state of its own.
 */
package app.callbacks2

import android.net.MailTo
import android.view.View
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity
import app.daterange2.ViewClickHandler
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import app.ui.DialogButton
import app.ui.DialogHelper
import compat.ColorResolver
import tokens.AppSchemeUrl
import tokens.CustomWebView
import tokens.IgnoredUrl
import tokens.Loading
import tokens.MailtoUrl
import tokens.MarketUrl
import tokens.NoConnection
import tokens.NoUrlError
import tokens.PageContent
import tokens.PageStateUpdate
import tokens.PlayStoreUrl
import tokens.StateEvent
import tokens.StyledPageContent
import tokens.UrlEvent
import tokens.WebUrl
import tokens.WebViewTitle
import logging.AppLogger

// One observer class serving several activity callbacks, selected by kind
class WebViewActivityObserver(private val receiver: WebViewActivity, private val kind: Int) : (Any?) -> Unit {

    /**
     * Kind 0 needs a non-null View, so a null or any other value fails its cast with an exception.
     * The other kinds cast to nullable types, and their handlers return at once on null. Any kind
     * not 0, 1 or 2, negative ones included, goes to the title handler.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> onRetryClick(p1 as View)
            1 -> onPageState(p1 as PageStateUpdate?)
            2 -> onUrlEvent(p1 as UrlEvent?)
            else -> onTitleEvent(p1 as StateEvent?)
        }
    }

    /**
     * A CustomWebView title wins when it is non-null; otherwise the WebView's own page title is
     * used, as with WebViewTitle. Any other target leaves the title as it is.
     */
    private fun onTitleEvent(p1: StateEvent?): Unit {
	    val updatedTitle = p1 ?: return
        when (val event = updatedTitle.target) {
            is WebViewTitle -> {
                receiver.setActionBarTitle(receiver.binding.webView.getTitle())
            }
            is CustomWebView -> {
                receiver.setActionBarTitle(event.title ?: receiver.binding.webView.getTitle())
            }
        }
    }

    private fun onPageState(p1: PageStateUpdate?): Unit {
	    val state = p1 ?: return
        when (state.action) {
            is StyledPageContent -> {
                // Styled content gets equal left and right padding, a background colour and a
                // default font size, each taken from resources. getDimension returns pixels as a
                // float, and toInt truncates, so 15.75 becomes 15.
                receiver.binding.container.setPadding(
                    receiver.res.getDimension(R.dimen.webviewPadding).toInt(),
                    0,
                    receiver.res.getDimension(R.dimen.webviewPadding).toInt(),
                    0
                )
                receiver.binding.container.setBackgroundColor(
                    ColorResolver.getColor(
                        receiver.res.context,
                        R.color.quaternarySystem
                    )
                )
                receiver.binding.webView.getSettings().setDefaultFontSize(
                    receiver.res.getDimension(R.dimen.webviewFontSize).toInt()
                )
                receiver.showWebViewContent(state)
            }
            is PageContent -> {
                receiver.showWebViewContent(state)
            }
            is NoConnection -> {
                // Each error and loading branch sets both layouts' visibility. No connection shows
                // the top layout and hides the bottom one, and a missing url does the reverse.
                receiver.setActionBarTitle(receiver.getString(R.string.error_no_connection))
                receiver.binding.topLayout.visibility = View.VISIBLE
                receiver.binding.bottomLayout.visibility = View.GONE
            }
            is NoUrlError -> {
                receiver.setActionBarTitle("")
                receiver.binding.topLayout.visibility = View.GONE
                receiver.binding.bottomLayout.visibility = View.VISIBLE
                // The dialog has a single OK button whose click goes to ViewClickHandler with the
                // receiver.
                DialogHelper.show(
                    receiver,
                    receiver.getString(R.string.error_no_connection),
                    receiver.getString(R.string.error_no_url),
                    DialogButtonList().apply {
                        add(
                            DialogButton(
                                receiver.getString(R.string.ok),
                                null,
                                ViewClickHandler(receiver, 14))
                        )
                    })
            }
            is Loading -> {
                receiver.setActionBarTitle(receiver.getString(R.string.loading))
                receiver.binding.topLayout.visibility = View.GONE
                receiver.binding.bottomLayout.visibility = View.GONE
            }
        }
    }

    /**
     * The clicked view is ignored, so any click reloads the page content.
     */
    private fun onRetryClick(p1: View): Unit {
        receiver.loadWebViewContent()
    }

    private fun onUrlEvent(p1: UrlEvent?): Unit {
	    val urlState = p1 ?: return
        // Play Store, market and app-scheme urls all go to openExternalUrl, while IgnoredUrl is
        // dropped.
        when (urlState.target) {
            is IgnoredUrl -> {
                // do nothing
            }
            is WebUrl -> receiver.loadUrl(urlState.url)
            is PlayStoreUrl -> {
                receiver.openExternalUrl(urlState.url)
            }
            is MailtoUrl -> {
                try {
                    // MailTo.parse throws ParseException for a url that is not a mailto: link. Any
                    // failure in sendSupportEmail lands in the same catch, which logs the error
                    // and shows a snackbar only when a host activity exists.
                    val mailTo = MailTo.parse(urlState.url)
                    receiver.sendSupportEmail(mailTo.to)
                } catch (e: Exception) {
                    AppLogger.error(e, (e.message ?: "") + "\n" + (e.cause ?: ""))
                    val hostActivity = receiver.getActivity()
                    if (hostActivity != null) {
                        SnackbarUtils.showWithDefaults(hostActivity, receiver.getString(R.string.no_mail_app_on_device), SnackbarType.ERROR)?.show()
                    }
                }
            }
            is MarketUrl -> {
                receiver.openExternalUrl(urlState.url)
            }
            is AppSchemeUrl -> {
                receiver.openExternalUrl(urlState.url)
            }
        }
    }
}
