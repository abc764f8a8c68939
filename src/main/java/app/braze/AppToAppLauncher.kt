/*
 * Chooses how a bank authentication URL is opened, and reports that choice both through the
 * callback and as the return value. When app-to-app is explicitly disabled, the URL goes to
 * NoOpConsumer's redirect launcher as WEBVIEW. When the bank's assetlinks file exists, each listed
 * official app package is tried in order, and the first one that starts wins as APP2APP; if none
 * starts, it falls back to WEBVIEW. Without the file, a plain VIEW intent lets the system choose,
 * and SYSTEM is returned.
 */
package app.braze

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.peltatix.AppToAppOptions
import app.peltatix.AuthenticationMode
import app.launch.NoOpConsumer
import logging.AppLogger

internal object AppToAppLauncher {

    fun launch(
        context: Context?,
        appToAppOptions: AppToAppOptions,
        onAuthStatus: (AuthenticationMode) -> Unit
    ): AuthenticationMode {
        // Only an explicit false forces WEBVIEW; a null isAppToAppEnabled falls through to the
        // assetlinks check.
        val webView = appToAppOptions.isAppToAppEnabled == false
        val url = appToAppOptions.authenticationUrl
        if (webView) {
            AppLogger.d("AISP Flow - isAppToAppEnabled = false, WEBVIEW forced")
            AppLogger.d("PISP Flow - isAppToAppEnabled = false, WEBVIEW forced")
            val authenticationMode = AuthenticationMode.WEBVIEW
            onAuthStatus(authenticationMode)
            // With a null context nothing is launched, but the mode is still reported to the
            // callback and returned.
            context?.let {
                NoOpConsumer.launchRedirectUrl(it, url);
            }
            return authenticationMode
        }

        val appToAppState = appToAppOptions.appToAppState
        if (appToAppState.fileExists) {
            AppLogger.d("AISP Flow - assetlinks exists on bank")
            AppLogger.d("PISP Flow - assetlinks exists on bank")

            // A null package list skips the loop and ends in the WEBVIEW fallback below.
            appToAppState.officialAppsPackagesNames?.onEach { packageName ->
                val started = try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                        `package` = packageName as String?
                    }
                    // With a null context nothing starts, yet started is still true and APP2APP is
                    // reported. An exception, such as no activity handling the intent for this
                    // package, makes started false, and the next package is tried.
                    context?.startActivity(intent)
                    onAuthStatus(AuthenticationMode.APP2APP)
                    true
                } catch (e: Exception) {
                    false
                }

                AppLogger.d("AISP Flow - packageName($packageName) for APP2APP started : $started")
                AppLogger.d("PISP Flow - packageName($packageName) for APP2APP started : $started")

                // onEach is inline, so this returns from launch itself, and later packages are not
                // tried.
                if (started) return AuthenticationMode.APP2APP
            }

            AppLogger.d("AISP Flow - no APP2APP, WEBVIEW forced")
            AppLogger.d("PISP Flow - no APP2APP, WEBVIEW forced")
            val authenticationMode = AuthenticationMode.WEBVIEW
            onAuthStatus(authenticationMode)
            context?.let {
                NoOpConsumer.launchRedirectUrl(it, url);
            }
            return authenticationMode
        } else {
            AppLogger.d("AISP Flow - assetlinks doesn't exist on bank. Keep SYSTEM try to launch APP2APP or WEBVIEW")
            AppLogger.d("PISP Flow - assetlinks doesn't exist on bank. Keep SYSTEM try to launch APP2APP or WEBVIEW")
            val authenticationMode = AuthenticationMode.SYSTEM
            onAuthStatus(authenticationMode)
            // No package is set, so Android resolves the URL to whichever installed app or browser
            // handles it.
            context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            return authenticationMode
        }
    }
}
