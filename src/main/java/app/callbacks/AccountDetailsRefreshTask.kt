package app.callbacks

import com.pelnenex.androlinxo.featurebase.ui.demo.splash.SplashActivity

/**
 * A task posted to the main thread; id picks what it runs on target.
 * 22: the splash screen's fallback (SplashTask) checks the API status again.
 */
class AccountDetailsRefreshTask(val target: Any, val id: Int) : Runnable {

    override fun run() {
        when (id) {
            22 -> (target as SplashActivity).checkApiStatus()
        }
    }
}
