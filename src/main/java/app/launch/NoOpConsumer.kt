/*
 * Provides a consumer that implements several callback interfaces, where every override except
 * apply and toString does nothing. Its companion converts epoch seconds to a Date, pushes a
 * lifecycle event into an activity's registry and opens the redirect web view. The companion also
 * holds a mutable shared instance field.
 */
package app.launch

import android.app.Activity
import android.app.FragmentManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import app.components.LifecycleAware
import logging.AppLogger
import com.google.android.datatransport.Transformer
import com.google.android.gms.internal.play_billing.zzlk
import com.pelnenex.androlinxo.featurebase.ui.webview.redirect.RedirectWebViewActivity
import java.util.Date

class NoOpConsumer(var type:Int = 4) : MenuPresenter.Callback, Transformer<Any?, Any?>,
    LifecycleAware, io.reactivex.functions.Consumer<Any> {

    /**
     * Ignores its argument and sets type to 0, unlike the primary constructor's default of 4.
     */
    constructor(value: Any?) : this(0)

    companion object {
        var instance:NoOpConsumer? = null

        // Multiplies by 1000 to get milliseconds, so 1 gives Date(1000); null gives null.
        fun secondsToDate(seconds: Long?): Date? {
            return if (seconds != null) Date( seconds * 1000) else null
        }

        // Only an activity that is a LifecycleOwner backed by a LifecycleRegistry receives the
        // event; any other activity is skipped silently.
        fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
            if (activity is LifecycleOwner) {
                val lifecycle: Lifecycle = activity.lifecycle
                if (lifecycle is LifecycleRegistry) {
                    lifecycle.handleLifecycleEvent(event)
                }
            }
        }

        fun installLifecycleDispatcher(activity: Activity) {
            // From API 29 on this registers the lifecycle callbacks; on every version it adds the
            // report fragment once, under its tag.
            ReportFragment.injectIfNeededIn(activity)
        }

        // Starts the redirect screen for a result with request code 1. A Context that is not an
        // Activity fails the cast, and that failure is logged and swallowed.
        fun launchRedirectUrl(activity: Context, url: String) {
            try {
                val intent = Intent(activity, RedirectWebViewActivity::class.java)
                intent.putExtra("url", url)
                (activity as Activity).startActivityForResult(intent, 1)
            } catch (e: Exception) {
                AppLogger.logException(e, "launchUrl")
            }
        }
    }
    /**
     * Returning false reports that the sub-menu was not handled.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        return false
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {}

    /**
     * Any input that is not a zzlk throws ClassCastException.
     */
    override fun apply(input: Any?): Any? {
        return (input as zzlk).zzh()
    }

    override fun accept(value: Any?) {
        
    }

    /**
     * A type of 28 gives "EmptyConsumer"; any other value gives the default Object text.
     */
    override fun toString(): String {
        return when (type) {
            28 -> { "EmptyConsumer" }
            else -> { super.toString() }
        }
    }

}
