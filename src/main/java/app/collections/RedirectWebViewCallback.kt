/*
 * Packs the activity's three callbacks into one function object whose integer kind picks the
 * branch. Kind 0 reacts to a view click by reloading the redirect URL. Kind 1 renders a
 * PageStateUpdate by setting the action bar title and the visibility of firstLayout and
 * secondLayout, and it may open a dialog or load a URL. Any other kind reads a StateEvent and
 * refreshes the title once the page has loaded.
 */
package app.collections

import android.view.View
import app.daterange2.ViewClickHandler
import app.ui.DialogButton
import app.ui.DialogHelper
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.webview.redirect.RedirectWebViewActivity
import tokens.LoadUrlState
import app.loading.LoadingState
import tokens.NoConnectionState
import tokens.NoUrlState
import tokens.PageLoadedState
import tokens.PageStateUpdate
import tokens.StateEvent

/**
 * Callbacks of [RedirectWebViewActivity]; [kind] selects which one runs.
 */
class RedirectWebViewCallback(val activity: RedirectWebViewActivity, val kind: Int) : Function1<Any?, Any> {
    override fun invoke(data: Any?): Any {
        when (kind) {
            0 -> {
                // The argument must be a View or the cast throws; the view itself is not used.
                val ignored = data as View
                activity.loadRedirectUrl()
            }
            // A null update is skipped, and so is a state that matches none of the four types.
            1 -> {
                (data as PageStateUpdate?)?.let { update ->
                    when (update.state) {
                        is NoConnectionState -> {
                            // No connection: only secondLayout is visible, under the no-connection
                            // title.
                            activity.setActionBarTitle(activity.getString(R.string.error_no_connection))
                            activity.binding.secondLayout.visibility = View.VISIBLE
                            activity.binding.firstLayout.visibility = View.GONE
                        }
                        is NoUrlState -> {
                            // No URL: the title is cleared and firstLayout is shown, and then an
                            // error dialog opens on top.
                            activity.setActionBarTitle("")
                            activity.binding.secondLayout.visibility = View.GONE
                            activity.binding.firstLayout.visibility = View.VISIBLE

                            val title = activity.getString(R.string.error_no_connection)
                            val message = activity.getString(R.string.error_no_url)
                            // A single OK button whose click goes to ViewClickHandler with kind
                            // 15.
                            val buttons = DialogButtonList<DialogButton>().apply {
                                add(DialogButton(activity.getString(R.string.ok), null, ViewClickHandler(activity, 15)))
                            }
                            DialogHelper.showDialog(activity, title, message, buttons)
                        }
                        is LoadingState -> {
                            // While loading, both layouts are hidden and the title shows the
                            // loading text.
                            activity.setActionBarTitle(activity.getString(R.string.loading))
                            activity.binding.secondLayout.visibility = View.GONE
                            activity.binding.firstLayout.visibility = View.GONE
                        }
                        is LoadUrlState -> {
                            activity.setActionBarTitle("")
                            activity.binding.secondLayout.visibility = View.GONE
                            activity.binding.firstLayout.visibility = View.GONE
                            // Both layouts are hidden before the URL taken from the update is
                            // loaded into the web view.
                            activity.binding.webView.loadUrl(update.url)
                        }
                    }
                }
            }
            else -> {
                (data as StateEvent?)?.let { event ->
                    if (event.state is PageLoadedState) {
                        // Only a PageLoadedState changes the title, copying the web view's current
                        // page title; other states and null are ignored.
                        activity.setActionBarTitle(activity.binding.webView.title)
                    }
                }
            }
        }
        // Every branch returns Unit, as the Function1 contract requires.
        return Unit
    }
}
