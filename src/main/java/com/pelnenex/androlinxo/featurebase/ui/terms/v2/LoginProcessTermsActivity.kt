/*
 * Shows the terms during login in a web view and keeps their state in a TermsViewModel that the
 * activity observes. onCreate checks the required views, builds the binding and hands the root to
 * the base activity. It then subscribes to the view model's states, initialises the view model
 * from the intent and loads the page in init. Button taps and every published TermsChoice each go
 * to a new TermsActionHandler, told apart by the numbers 1, 2 and 0. Back either declines at once
 * or, when sendAcceptance is true, asks for confirmation first.
 */
package com.pelnenex.androlinxo.featurebase.ui.terms.v2

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import app.binding.WebButtonsBinding
import app.collections3.DownloadHandler
import app.collections3.TermsWebViewClient
import app.terms.TermsActionHandler
import app.terms.TermsChoice
import sentinels.DialogController
import app.terms.TermsViewModel
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.components.ProgressBar
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton
import logging.AppLogger
import androidx.viewbinding.ViewBindings
import views.setClickAction

class LoginProcessTermsActivity : BaseSlidingPanelActivity() {

  lateinit var binding: WebButtonsBinding
  lateinit var viewModel: TermsViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    val view = layoutInflater.inflate(R.layout.terms_login_process_activity, null, false)
    // Only checks that the buttons container is present; the view found is not kept.
    run {
      val llButtons =
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.buttons)
      (llButtons ?: throw NullPointerException("Missing required view with ID: " +
        view.resources.getResourceName(R.id.buttons)))
    }
    // Each remaining child is looked up in turn, and the first missing one throws a
    // NullPointerException naming its resource id.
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
        val viewId = R.id.progressBar
        val loading = ViewBindings.findChildViewById<ProgressBar>(view, viewId)
        if (loading == null) {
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
            // The root must be a RelativeLayout, or this cast throws a ClassCastException.
            binding = WebButtonsBinding(webView, view as RelativeLayout, loading, negativeButton,
              positiveButton)
            super.onCreate(view as RelativeLayout, savedInstanceState)
            // ViewModelProvider scopes the view model to this activity, so after a configuration
            // change the same instance comes back and init runs on it again.
            viewModel = ViewModelProvider(this)[TermsViewModel::class.java]

            // Every TermsChoice the view model publishes is routed to handleAcceptanceState while
            // this activity is alive.
            viewModel.viewState.observe(this, ::handleAcceptanceState)

            // The two extras fall back to false and an empty string when they are missing or when
            // the intent has no extras.
            val doAccept = intent?.extras?.getBoolean("intentDoAccept", false) ?: false
            val url = intent?.extras?.getString("intentUrl", "") ?: ""
            viewModel.init(doAccept, url)

            // This must run after viewModel.init, because it reads viewModel.termsText and
            // viewModel.tracker.
            init()
          }
        }
      }
    }
  }

  override fun onBackPressed() {
    // Only a true value asks the user to confirm; any other value declines without a dialog.
    when (viewModel.sendAcceptance) {
      true -> {
        // dialogsRepository must be a DialogController, otherwise this cast throws.
        val dialogs = dialogsRepository as DialogController
        dialogs.showMessageDialog(
          message = getString(R.string.terms_dialog_refused_message),
          title = getString(R.string.terms_dialog_refused_title),
          positiveButton = dialogs.createButton(
            getString(R.string.yes)
          ) { viewModel.decline() },
          negativeButton = dialogs.createButton(
            getString(R.string.no)
          ) { },
          neutralButton = null,
          blocking = null,
        )
      }

      else -> {
        viewModel.decline()
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    AppLogger.log("onDestroy")
  }

  /**
   * Start the load of the CGU web-page.
   */
  private fun init() {
    viewModel.tracker.track(R.array.CguLoadStart)

    binding.secondButton.setText(R.string.agree)
    // A fresh handler is made on every tap; agree passes 1 and refuse below passes 2.
    binding.secondButton.setClickAction { TermsActionHandler(this, 1).invoke(it) }
    binding.secondButton.isEnabled = true

    binding.negativeButton.setText(R.string.refused)
    binding.negativeButton.setClickAction { TermsActionHandler(this, 2).invoke(it) }

    with(binding.webView) {
      // Both web view listeners get 1 here, while TermsActivity passes 0.
      setDownloadListener(DownloadHandler(this@LoginProcessTermsActivity, 1))
      webViewClient = TermsWebViewClient(this@LoginProcessTermsActivity, 1)

      // The page URL comes from viewModel.termsText, parsed and rebuilt into a string before loading.
      val path = Uri.parse(viewModel.termsText)
        .buildUpon()
        .build()
        .toString()
      AppLogger.log("load $path")
      loadUrl(path)
    }
  }

  /**
   * Each state of the terms is shown by TermsActionHandler kind 0: Accept, Later and Cancel finish
   * with their result codes, Privacy shows the page, Support the loader, Retry asks again.
   */
  private fun handleAcceptanceState(acceptanceState: TermsChoice) {
    TermsActionHandler(this, 0).invoke(acceptanceState)
  }

  companion object {
    const val DEFAULT_FLAG = 0
  }
}
