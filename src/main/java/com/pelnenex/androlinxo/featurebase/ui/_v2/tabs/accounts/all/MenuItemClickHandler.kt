package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all

import android.view.MenuItem
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity
import com.pelnenex.androlinxo.featurebase.ui.webview.redirect.RedirectWebViewActivity

/**
 * [MenuItem.OnMenuItemClickListener] whose action depends on [kind]:
 * 0 forwards the click to an [AccountsComponent], any other value finishes the web view activity
 */
class MenuItemClickHandler<T>(private val target: T?, private val kind: Int) :
    MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        // target must have the type that matches kind, otherwise the cast throws; a null target
        // also throws.
        return when (kind) {
            0 -> (target as AccountsComponent).onSearchMenuItemClick(menuItem)
            // Finishing the activity consumes the click, so this branch always returns true.
            1 -> {
                (target as WebViewActivity).finish(); true
            }
            else -> {
                (target as RedirectWebViewActivity).finish(); true
            }
        }
    }
}
