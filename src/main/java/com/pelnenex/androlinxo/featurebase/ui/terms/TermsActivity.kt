/*
 * Shows the terms in a web view with agree and refuse buttons, and hands both actions to a
 * TermsController. onCreate looks up each required child of the inflated layout and builds the
 * binding. It then passes the root to the base activity, reads the intent flags and runs init.
 * init wires the buttons, sets up the web view and only then creates the controller. refuse()
 * closes the screen with result 400, and afterPin makes any pause close it as well.
 */
package com.pelnenex.androlinxo.featurebase.ui.terms

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.binding.WebViewBinding2
import app.collections3.DownloadHandler
import app.collections3.SelectableView
import app.collections3.TermsController
import app.collections3.TermsWebViewClient
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.components.ProgressBar
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton
import app.listener.ActivityRef
import androidx.viewbinding.ViewBindings
import views.setClickAction

class TermsActivity : BaseSlidingPanelActivity(), SelectableView, ActivityRef {
  lateinit var binding: WebViewBinding2
  lateinit var presenter: TermsController

  private var afterPin = false
  private var declined = false

  override fun onCreate(savedInstanceState: Bundle?) {
    val view = layoutInflater.inflate(R.layout.terms_activity, null, false)
    // Only checks that llButtons is present; the view found is dropped and does not go into the
    // binding.
    run {
      val llButtons =
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.llButtons)
      (llButtons ?: throw NullPointerException("Missing required view with ID: " +
        view.resources.getResourceName(R.id.llButtons)))
    }
    // The remaining children are checked one at a time, and the first missing one throws a
    // NullPointerException that names its resource id.
    val viewId = R.id.loading
    val loading = ViewBindings.findChildViewById<ProgressBar>(view, viewId)
    if (loading == null) {
      throw NullPointerException(
        "Missing required view with ID: " +
          view.resources.getResourceName(viewId))
    } else {
      val viewId = R.id.negativeButton
      val negativeButton = ViewBindings.findChildViewById<SmallButton>(view, viewId)
      if (negativeButton == null) {
        throw NullPointerException(
          "Missing required view with ID: " +
            view.resources.getResourceName(viewId))
      } else {
        val viewId = R.id.positiveButton
        val positiveButton = ViewBindings.findChildViewById<SmallButton>(view, viewId)
        if (positiveButton == null) {
          throw NullPointerException(
            "Missing required view with ID: " +
              view.resources.getResourceName(viewId))
        } else {
          val viewId = R.id.webView
          val webView = ViewBindings.findChildViewById<WebView>(view, viewId)
          if (webView == null) {
            throw NullPointerException(
              "Missing required view with ID: " +
                view.resources.getResourceName(viewId))
          } else {
            // The root is cast to RelativeLayout, so a terms_activity layout with any other root
            // type fails here with a ClassCastException.
            binding = WebViewBinding2(webView, view as RelativeLayout, loading, negativeButton,
              positiveButton)
            super.onCreate(view as RelativeLayout, savedInstanceState)

            // All three flags default to false; the last two also fall back to false when the
            // intent carries no extras at all.
            afterPin = intent.getBooleanExtra("after_pin", false)
            init(
              intent?.extras?.getBoolean("do_accept", false) ?: false,
              intent?.extras?.getBoolean("go_to_privacy_policy", false) ?: false
            )
          }
        }
      }
    }
  }

  override fun onBackPressed() {
    // Back never closes the screen directly; it goes through the presenter's refusal, the same as
    // the refuse button.
    presenter.refuse()
  }

  override fun onPause() {
    super.onPause()

    // After the PIN step, leaving the screen closes it. refuse sets declined before calling
    // finish(), so the pause that follows does not call finish() again.
    if (!declined && afterPin) {
      finish()
    }
  }

  private fun init(doAccept: Boolean, goToPrivacyPolicy: Boolean) {
    binding.secondButton.setText(R.string.agree)
    // The click lambdas read presenter only when tapped, so assigning it at the end of init does
    // not leave them pointing at an uninitialised property.
    binding.secondButton.setClickAction { presenter.acceptCgu() }
    binding.secondButton.isEnabled = true

    binding.firstButton.setText(R.string.refused)
    binding.firstButton.setClickAction { presenter.refuse() }

    with(binding.webView) {
      with(settings) {
        // JavaScript stays off for the terms page.
        javaScriptEnabled = false
        defaultZoom = WebSettings.ZoomDensity.FAR
      }

      setDownloadListener(DownloadHandler(this@TermsActivity, 0))
      webViewClient = TermsWebViewClient(this@TermsActivity, 0)
    }

    // Created last: the web view has to be set up before the presenter starts working with it
    presenter = TermsController(this, this, doAccept, goToPrivacyPolicy)
  }

  /** The loader stands over the page while the terms load (TermsController hides it once loaded). */
  override fun onLoad(isLoading: Boolean) {
    binding.progressBar.visibility = if (isLoading) android.view.View.VISIBLE else android.view.View.GONE
  }

  /**
   * Load success and errors get no handling here; only onLoad changes the screen.
   */
  override fun onSuccess() {
  }

  override fun onError(code: Int) {
  }

  fun refuse() {
    declined = true
    // Callers receive 400 as the result code of a refusal.
    setResult(400)
    finish()
  }

  companion object {
    const val DEFAULT_RESULT = 0
  }
}
