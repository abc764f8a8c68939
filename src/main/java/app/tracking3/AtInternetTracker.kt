/*
 * Sets up an AT Internet tracker once, when the object is built. It asks the SDK for a named
 * tracker with a site, a secure flag and a background session time, sets its log values, prints
 * its configuration and attaches a log listener. The flag reports this feature as disabled.
 */
package app.tracking3

import account.GetAccounts
import account.GetBankConnections
import android.content.Context
import app.categories2.Clock
import app.dialog.ResourceProvider
import app.helpers.MainApplication
import app.launch.AppUtils
import com.atinternet.tracker.ATInternet
import com.atinternet.tracker.Configuration
import com.atinternet.tracker.Tracker
import java.lang.ref.WeakReference
import tracking.ToggleFeature
import tracking.TrackerHelper

class AtInternetTracker(val context: Context, getBankConnections: GetBankConnections,
                        getBankAccounts: GetAccounts, getCustomCategoriesNumber: Clock,
                        trackerHelperInterface: TrackerHelper,
                        res: ResourceProvider) : ToggleFeature {
    override val isEnabled = false

    private var tracker: Tracker? = null

    init {

        // The application is held through a weak reference and resolved with get() only when the
        // tracker is requested.
        val weakInstance: WeakReference<MainApplication> = WeakReference(AppUtils.getAppInstance())
        // The field starts as null, so this block runs in each new instance.
        if (tracker == null) {
            val site = ""

            val secure = true

            val sessionBackgroundDuration = 180 //  Tracker instance's own duration for a session placed in background

            tracker = ATInternet.getInstance().getTracker(weakInstance.get(), "ATInternetTracker",
                hashMapOf<String, Any>(Pair("site", site), Pair("secure", secure), Pair("sessionBackgroundDuration",
                    sessionBackgroundDuration)))
            tracker?.setLog("logc407", null, true)
            tracker?.setSecuredLog("logs1407", null, true)

            val trackerConfig: Configuration? = tracker?.configuration
            // Writes the tracker's configuration to standard output.
            println(trackerConfig)

            // Use this listener to get useful information while the SDK is running
            tracker?.setListener(TrackerLogListener())
        }
    }

    override fun trackEvent(eventId: Int, properties: Map<String, Any>?) {
    }
}
