package app.callbacks

import app.accounts.detail2.AccountDetailTabsViewModel
import com.pelnenex.androlinxo.featurebase.ui.demo.splash.SplashActivity

/**
 * A task posted to the main thread; id picks what it runs on target.
 * 22: the splash screen's fallback (SplashTask) checks the API status again.
 * 23 (ACCOUNT_DETAIL_TAB): the account detail reloads its selected tab once the account's rows are
 * refreshed (AccountItemLoader).
 */
class AccountDetailsRefreshTask(val target: Any, val id: Int) : Runnable {

    override fun run() {
        when (id) {
            22 -> (target as SplashActivity).checkApiStatus()
            ACCOUNT_DETAIL_TAB -> (target as AccountDetailTabsViewModel).run {
                if (tabsInfoModel.isNotEmpty()) removeSelectedTab()
            }
        }
    }

    companion object {
        const val ACCOUNT_DETAIL_TAB = 23
    }
}
