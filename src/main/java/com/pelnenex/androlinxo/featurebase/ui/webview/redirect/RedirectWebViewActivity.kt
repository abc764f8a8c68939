/*
 * Shows the page named by the launching intent's "url" extra in a WebView, or shows a
 * no-connection or invalid-URL panel instead. loadRedirectUrl checks connectivity and the URL,
 * then writes a PageStateUpdate into the view model's connectionState. The observer set up in
 * onCreate switches which view is visible and calls loadUrl only for LoadUrl. The paused flag
 * links onPause and onResume: the resume after creation loads the page, while a resume after a
 * pause keeps the current page and only clears the flag. The toolbar shows the loading text until
 * titleState reports FINISHED.
 */
package com.pelnenex.androlinxo.featurebase.ui.webview.redirect

import android.app.Activity
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.binding.WebViewHolder
import app.collections.RedirectViewModel
import app.collections3.DownloadHandler
import app.collections3.TermsWebViewClient
import app.dialog.ResourceProvider
import app.injection.InjectingViewModelFactory
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity
import tokens.InvalidUrl
import tokens.PageLoading
import tokens.NoConnection
import tokens.LoadUrl
import tokens.PageStateUpdate
import tokens.PageStatus
import views.setClickAction

class RedirectWebViewActivity : BaseSlidingPanelActivity() {

    //region Variables

    lateinit var binding: WebViewHolder

    lateinit var redirectWebViewViewModel: RedirectViewModel

    lateinit var resourceProvider: ResourceProvider

    // Set while paused so that the next resume does not reload the page
    var paused = false

    //endregion Variables

    companion object {
        const val DEFAULT_FLAG = 0
    }

    //region Override

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = WebViewHolder.inflate(layoutInflater)

        // The binding must exist first, because the base onCreate overload is given its root view.
        onCreate(binding.root, savedInstanceState)

        initToolBar(getString(R.string.loading), null, false)

        setUpWebView()

        // onResume calls loadRedirectUrl, which reads this view model, so it has to be assigned
        // here in onCreate.
        redirectWebViewViewModel =
            ViewModelProvider(this, InjectingViewModelFactory())[RedirectViewModel::class.java]

        setUpObservers()
        setUpClickListeners()

        // No other line in this class changes the result, so finishing returns RESULT_FIRST_USER.
        setResult(Activity.RESULT_FIRST_USER)
    }

    override fun onPause() {
        super.onPause()
        // Makes the next onResume skip reloading, so the WebView keeps its current page.
        paused = true
    }

    override fun onResume() {
        super.onResume()
        loadRedirectUrl()
    }

    override fun onBackPressed() {
        // Back walks the WebView history first and leaves the activity only when no history
        // remains.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        // If main_close is absent the block is skipped, and returning true still shows the menu.
        menu.findItem(R.id.main_close)?.let { menuItem ->
            menuItem.icon?.setColorFilter(
                resources.getColor(R.color.primarySystem, null),
                PorterDuff.Mode.SRC_ATOP
            )
            menuItem.setShowAsActionFlags(
                MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW
            )
            menuItem.isVisible = true
            // Returning true marks the click as handled.
            menuItem.setOnMenuItemClickListener {
                finish()
                true
            }
        }

        return true
    }

    //endregion Override

    //region Setup

    private fun setUpWebView() {
        with(binding.webView.settings) {
            javaScriptEnabled = true
            // Pinch zoom works while the on-screen zoom buttons stay hidden.
            builtInZoomControls = true
            setDisplayZoomControls(false)
            useWideViewPort = true
            loadWithOverviewMode = true
            domStorageEnabled = true
        }

        binding.webView.setDownloadListener(DownloadHandler(this))

        binding.webView.webViewClient = TermsWebViewClient(this, 2)
    }

    private fun setUpObservers() {
        // Exactly one of the three views is visible for NoConnection, InvalidUrl or LoadUrl.
        // Under PageLoading all three are hidden.
        redirectWebViewViewModel.connectionState.observe(this) {
            binding.llNoConnection.isVisible = it.type == NoConnection.INSTANCE
            binding.llInvalidUrl.isVisible = it.type == InvalidUrl.INSTANCE
            binding.webView.isVisible = it.type == LoadUrl.INSTANCE

            // Only LoadUrl carries a URL. The other states carry an empty string.
            if (it.type == LoadUrl.INSTANCE) {
                binding.webView.loadUrl(it.url)
            }
        }

        redirectWebViewViewModel.titleState.observe(this) {
            // A null page title leaves the current toolbar text in place.
            if (it.state == PageStatus.FINISHED) binding.webView.title?.let { title -> setActionBarTitle(title) }
        }
    }

    private fun setUpClickListeners() {
        binding.btRetry.setClickAction {
            loadRedirectUrl()
        }
    }

    //endregion Setup

    //region Load_Url

    fun loadRedirectUrl() {
        if(!paused) {
            val url = intent?.extras?.getString("url")

            // PageLoading hides all three views until the checks below set the final state.
            redirectWebViewViewModel.connectionState.value = PageStateUpdate(PageLoading.INSTANCE, "")

            if (redirectWebViewViewModel.connectionChecker.isConnected()) {

                // A missing extra gives InvalidUrl, and so does a javascript: scheme in any letter
                // case, such as "JavaScript:void(0)".
                if (url == null || url.startsWith("javascript:", ignoreCase = true)) {
                    redirectWebViewViewModel.connectionState.value = PageStateUpdate(InvalidUrl.INSTANCE, "")
                } else {
                    redirectWebViewViewModel.connectionState.value = PageStateUpdate(LoadUrl.INSTANCE, url)
                }

            } else {
                redirectWebViewViewModel.connectionState.value =
                    PageStateUpdate(NoConnection.INSTANCE, "")
            }
        }
        // The flag is cleared on every call, so only the first call after a pause is skipped and
        // the retry button works.
        paused = false
    }

    //endregion
}
