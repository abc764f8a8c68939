/*
 * Hosts login in one fragment container and chooses between a web login fragment and a dynamic
 * login fragment based on the keys in the launch intent. The activity is the listener handed to
 * the presenter. Submitted credentials go to the presenter. The listener callbacks finish the
 * login with a result code, show the web fragment again, or open the upgrade dialog. showFragment
 * swaps the container content and chooses add or replace depending on whether a web fragment is
 * held.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.login_webview

import android.os.Bundle
import com.pelnenex.androlinxo.featurebase.ResourceIds.LayoutIds
import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractActionbarPelnenexActivity
import com.pelnenex.androlinxo.featurebase.ui.identity.login_dynamic.LoginDynamicFragment
import com.pelnenex.gwt.rpc.client.dto.device.AppInfo
import com.pelnenex.gwt.rpc.client.dto.sync.Key
import com.pelnenex.gwt.rpc.client.pfm.sync.Credential

class LoginB4BActivity : AbstractActionbarPelnenexActivity(), WebLoginCallbacks.WebLoginListener {
    private var webFragment: WebLoginFragment? = null

    private var presenter : WebLoginCallbacks.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout must be set before fragments are added to ViewIds.fragment_container.
        onCreate(LayoutIds.activity_login_b4b, savedInstanceState)
        presenter = WebLoginPresenter(this)

        // On recreation the fragment manager restores the earlier fragments, so nothing is added
        // again. webFragment then stays null, and back press falls through to the default
        // handling.
        if (savedInstanceState != null){
            return
        }
        webFragment = WebLoginFragment()
        if (intent.hasExtra("extraKeyCredentialsRequired")) {
            val requiredKeys = intent.getSerializableExtra("extraKeyCredentialsRequired") as? ArrayList<Key>
            // Only the first key decides. A key containing "webview" hands the whole list to the
            // web fragment. A key containing "cgu" drops the web fragment and shows the dynamic
            // login instead. Any other key keeps a web fragment with no required keys.
            if (requiredKeys != null && requiredKeys.size > 0) {
                val key = requiredKeys[0].key
                if (key != null && key.contains("webview")) {
                    webFragment?.requiredKeys = requiredKeys
                } else if (requiredKeys[0].key?.contains("cgu") == true) {
                    webFragment = null
                    // With webFragment cleared, showFragment adds the dynamic fragment instead of
                    // replacing it.
                    showDynamicLogin(requiredKeys)
                    return
                }
            }
        }

        // Reached when there is no extra, the list is empty, or the first key is not "cgu"; the
        // web fragment is then added.
        if (webFragment != null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(ViewIds.fragment_container, webFragment!!)
                    .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        clearFlagSecure()
    }

    override fun onBackPressed() {
        // Back walks the web view history first and finishes once none is left. With no visible
        // web fragment, back falls through to the default behaviour.
        if (webFragment != null && webFragment!!.isVisible) {
            if (webFragment!!.binding().webView.canGoBack()) {
                webFragment!!.binding().webView.goBack()
            } else {
                webFragment!!.activity?.finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCredentialsSubmitted(credentials: ArrayList<Credential>) {
        presenter?.submitCredentials(credentials)
    }

    override fun onLoginFinished() {
        // Result code 6040 is set for the caller before the activity finishes.
        activity?.setResult(6040)
        activity?.finish()
    }

    override fun showLoginFragment() {
        // Passing null selects the web branch of showFragment.
        showFragment(null)
    }

    override fun onAppUpgradeRequired(appInfo: AppInfo, appUpgradeListener: com.pelnenex.androlinxo.featurebase.upgrade.AppUpgradeListener) {
        com.pelnenex.androlinxo.featurebase.ui.AppUpgradeDialogs.show(this, appInfo, appUpgradeListener)
    }

    fun showDynamicLogin(requestedKeys: ArrayList<Key>) {
        showFragment(LoginDynamicFragment.newInstance(requestedKeys, this))
    }

    /**
     * A null argument shows the web fragment, creating it when none is held, and replaces the
     * container content. A dynamic fragment is added when no web fragment is held and otherwise
     * replaces it.
     */
    private fun showFragment(fragment: LoginDynamicFragment?) {
        if (fragment == null) {
            if (webFragment == null) {
                webFragment = WebLoginFragment()
            }
            if (webFragment != null) {
                supportFragmentManager
                        .beginTransaction()
                        .replace(ViewIds.fragment_container, webFragment!!, null)
                        .commit()
            }
        } else {
            if (webFragment == null) {
                supportFragmentManager
                        .beginTransaction()
                        .add(ViewIds.fragment_container, fragment)
                        .commit()
            } else {
                // webFragment is kept after being replaced, so a later showLoginFragment reuses
                // the same instance.
                supportFragmentManager
                        .beginTransaction()
                        .replace(ViewIds.fragment_container, fragment, null)
                        .commit()
            }
        }
    }

    override fun onLoad(load: Boolean) {
    }

    override fun onSuccess() {
    }

    override fun onError(code: Int) {
    }
}
