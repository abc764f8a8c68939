/*
 * Activity that shows a web page whose URL is resolved by a DeepLinkViewModel. Each resume asks
 * the model for the "url" extra. The model's state stream switches between loading, error and
 * no-connection views. Its result stream loads the final URL after installing the cookie from the
 * "key_cookie" extra and setting a versioned user agent. A pause flag stops the reload that would
 * otherwise follow every resume.
 */
package com.pelnenex.androlinxo.featurebase.ui.webview.classic

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.gson.Gson
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.MenuItemClickHandler
import com.pelnenex.api.v2.core.auth.AuthCookie
import app.launch.AppUtils
import app.binding.WebViewBinding
import app.dialog.ResourceProvider
import app.collections3.DownloadHandler
import app.injection.InjectingViewModelFactory
import logging.AppLogger
import app.receiver.ActionReceiver
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import tokens.InvalidUrl
import tokens.PageLoading
import tokens.PageStateUpdate
import app.tracking.data.BaseEncoder.Companion.getStringRes
import app.tracking.data.BaseEncoder.Companion.getVersionCode
import app.ui.DialogButton
import app.ui.DialogHelper
import views.setClickAction
import app.callbacks2.CookieRemovalCallback
import app.callbacks2.DeepLinkViewModel
import app.callbacks2.WebViewActivityClient

class WebViewActivity : BaseSlidingPanelActivity() {

    internal lateinit var webViewViewModel: DeepLinkViewModel
    private lateinit var binding: WebViewBinding
    /**
     * Set in onPause and cleared by the next loadWebViewContent, so only the first load after a
     * pause is skipped.
     */
    private var isPaused: Boolean = false
    @JvmField
    var resourceProvider: ResourceProvider? = null

    private val dynamicDataReceiver = ActionReceiver(this, 12)

    override fun onCreate(savedInstanceState: Bundle?) {

        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)


        binding = WebViewBinding.inflate(layoutInflater)
        // Base-class setup with the inflated root; binding must exist before this, since
        // everything below reads it.
        onCreate(binding.root, savedInstanceState)

        with(binding.webView.settings) {
            // JavaScript and DOM storage let script-driven pages run. Wide viewport with overview
            // mode fits the page to screen width. Zoom works by gesture without on-screen buttons.
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            domStorageEnabled = true
        }

        with(binding.webView) {
            setDownloadListener(DownloadHandler(this@WebViewActivity, 2))
            webViewClient = WebViewActivityClient(this@WebViewActivity)
        }


        // Scoped to this activity through the injecting factory, so the model outlives
        // configuration changes.
        webViewViewModel = ViewModelProvider(this, InjectingViewModelFactory()).get(DeepLinkViewModel::class.java)
        webViewViewModel.resultLiveData.observe(this, Observer {
            showWebViewContent(it)
        })
        webViewViewModel.eventLiveData.observe(this, Observer {
            // Each event's URL goes back to the model for placeholder substitution rather than
            // being loaded directly.
            webViewViewModel.substituteUserPlaceholders(it.url)
        })
        // Any state other than these two shows the no-connection view.
        webViewViewModel.stateLiveData.observe(this, Observer {
            when(it.type) {
                is PageLoading -> showLoading()
                is InvalidUrl -> showError()
                else -> showNoConnection()
            }
        })

        // Retry reruns the same model request; when not paused it loads at once.
        binding.btRetry.setClickAction {
            loadWebViewContent()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The close item, when present, is tinted, pinned to the bar and shown. Returning true
        // keeps the menu displayed.
        menu.findItem(R.id.main_close)?.run {
            icon?.setColorFilter(resources.getColor(R.color.primarySystem, null), PorterDuff.Mode.SRC_ATOP)
            setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
            isVisible = true
            setOnMenuItemClickListener(MenuItemClickHandler(this@WebViewActivity, 1))
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // The title reads "loading" on every resume until a state or result replaces it.
        initToolBar(getString(R.string.loading), null, false)

        // Registered only between onResume and onPause, so the receiver never stays registered
        // while paused.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(dynamicDataReceiver, IntentFilter("ACTION_DYNAMIC_DATA_UPDATED"))

        loadWebViewContent()
    }

    internal fun loadWebViewContent() {
        // Coming back from a pause keeps the current page instead of requesting it again.
        if(!isPaused)
            webViewViewModel.goToFinanceWeb(intent?.extras?.getString("url"))

        isPaused = false
    }

    override fun onPause() {
        super.onPause()

        isPaused = true

        LocalBroadcastManager.getInstance(this).unregisterReceiver(dynamicDataReceiver)
    }

    private fun showLoading() {
        setActionBarTitle(getString(R.string.loading))
        binding.topLayout.visibility = View.GONE
        binding.bottomLayout.visibility = View.GONE
    }

    /**
     * No connection shows the top layout and hides the bottom one; an invalid url does the reverse
     * and also opens a dialog with a single OK button.
     */
    private fun showNoConnection() {
        setActionBarTitle(getString(R.string.error_no_connection))
        binding.topLayout.visibility = View.VISIBLE
        binding.bottomLayout.visibility = View.GONE
    }

    private fun showError() {
        setActionBarTitle("")
        binding.topLayout.visibility = View.GONE
        binding.bottomLayout.visibility = View.VISIBLE
        DialogHelper.showDialog(
            this,
            getString(R.string.error_no_connection),
            getString(R.string.error_no_url),
            listOf(DialogButton(getString(R.string.ok), null, null))
        )
    }

    private fun showWebViewContent(pageState: PageStateUpdate) {
        // Update title
        setActionBarTitle("")

        // Hiding both overlays leaves only the web view visible.
        binding.bottomLayout.visibility = View.GONE
        binding.topLayout.visibility = View.GONE
        loadUrl(pageState.url)
    }

    private fun loadUrl(url: String?) {
        (intent.extras?.get("key_cookie") as? String)?.let { cookieAsString ->
            val cookie = Gson().fromJson(cookieAsString, AuthCookie::class.java)
            CookieManager.getInstance().run {
                setAcceptCookie(true)
                CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
                removeAllCookies(CookieRemovalCallback())

                val paramsForCookieStatus = "${cookie.name}=${cookie.value}"
                CookieManager.getInstance().setCookie(cookie.domain, paramsForCookieStatus)
                AppLogger.logger.log("CookieUrl ${cookie.name} ")
            }
        }

        // If the package lookup fails, versionName is null and the agent reads "androlinxo/null
        // (...)". The same goes for a null activity in the parentheses.
        val versionName = try {
            AppUtils.getAppInstance().packageManager.getPackageInfo(AppUtils.getAppInstance().packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        binding.webView.settings.userAgentString = "androlinxo/$versionName (${getActivity()?.getVersionCode()})"

        // The URL is loaded as given.
        binding.webView.loadUrl(url)
    }

    /**
     * The mailto: data with no address limits the chooser to mail apps. The recipient travels in
     * EXTRA_EMAIL.
     */
    fun sendSupportEmail(address: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        }

        // If starting the chooser throws, the error is logged and an error snackbar is shown
        // instead.
        try {
            getActivity()?.let {
                it.startActivity(Intent.createChooser(intent, getStringRes(R.string.support_email_chooser_title)))
            }
        } catch (ex: Exception) {
            AppLogger.logger.logException(ex, (ex.message ?: "") + "\n" + (ex.cause ?: ""))
            getActivity()?.let {
                SnackbarUtils.showWithDefaults(it, getString(R.string.no_mail_app_on_device), SnackbarType.ERROR, BaseTransientBottomBar.LENGTH_LONG)?.show()
            }
        }

    }

    /**
     * On success the page is handed to another app and this activity finishes. If starting fails,
     * the URL is loaded in this web view instead.
     */
    fun openExternalUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            startActivity(intent)
            finish()
        } catch (ex: Exception) {
            AppLogger.logger.logException(ex, (ex.message ?: "") + "\n" + (ex.cause ?: ""))
            loadUrl(url)
        }
    }

    override fun onBackPressed() {
        // Back walks the page history first and closes the activity only when no history is left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    companion object {
        const val UNSET = 0

        /** Opens url in the web view, titled title; headers go along as extras. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, headers: Map<String?, Any?>, url: String, title: String? = null) {
            AppUtils.launchUrl(context, headers, url, pageTitle = title)
        }
    }

}
