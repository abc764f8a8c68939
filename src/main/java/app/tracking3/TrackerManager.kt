/*
 * Sends each event to three destinations, with the shared super properties merged into the call's
 * own, logs Braze custom events and forwards the push token. Both track overloads,
 * trackWithOptions and trackEvent all go through track(eventId, properties). loggedIn is set by
 * setLoginSuperProperty and setBrazeLoginAttribute and reset by clearSuperProperties. Nothing here
 * adds it to event properties.
 */
package app.tracking3

import account.AccountObserver
import account.GetAccounts
import account.GetBankConnections
import android.content.Context
import app.braze.BrazeUserSync
import app.categories2.Clock
import app.dialog.ResourceProvider
import app.tracking.TrackerHelper
import app.tracking2.TrackingOriginHolder
import com.appsflyer.AppsFlyerLib
import com.braze.Braze
import logging.AppLogger
import tracking.EventTracker
import tracking.Tracker2
import user.UserRepository

/**
 * The app's Tracker2: hands every event, with the super properties added, to each enabled
 * destination, and logs Braze custom events.
 */
class TrackerManager(
    val context: Context,
    getBankConnections: GetBankConnections,
    getAccounts: GetAccounts,
    clock: Clock,
    val trackerHelper: TrackerHelper,
    val res: ResourceProvider,
    val brazeUserSync: BrazeUserSync,
    val trackingOriginHolder: TrackingOriginHolder,
    val accountObserver: AccountObserver
) : Tracker2 {

    /**
     * The keys only label destinations, and the insertion order is the order events reach them.
     * The bank-connection, account and clock sources are used only by AtInternetTracker.
     */
    val trackers: LinkedHashMap<String, EventTracker> = linkedMapOf(
        "appsflyer" to AppsFlyerTracker(trackerHelper),
        "atinternet" to AtInternetTracker(context, getBankConnections, getAccounts, clock, trackerHelper, res),
        "tealium" to TealiumTracker(trackerHelper)
    )

    /** Properties sent with every event until cleared. */
    val superProperties = HashMap<String, Any>()

    var loggedIn: Boolean? = null
        private set

    override fun track(eventId: Int) = track(eventId, null)

    override fun track(eventId: Int, properties: Map<String, Any?>?) {
        // Works on a copy, so call properties never change superProperties. A call key overrides a
        // super key, but a null value keeps the super value. For example, super {a=1} with call
        // {a=null, b=2} sends {a=1, b=2}.
        val merged = HashMap<String, Any>(superProperties)
        properties?.forEach { (key, value) -> if (value != null) merged[key] = value }
        for (tracker in trackers.values) {
            // isEnabled is checked for each event, so a destination that becomes enabled later
            // starts receiving events from then on.
            if (tracker.isEnabled) tracker.trackEvent(eventId, merged)
        }
    }

    override fun trackWithOptions(eventId: Int, properties: Map<String, Any?>?) = track(eventId, properties)

    fun trackEvent(eventId: Int) = track(eventId, null)

    override fun logBrazeEvent(eventNameId: Int) {
        try {
            // Any Exception from reading the name or from the SDK is logged and dropped, so the
            // caller never sees it.
            Braze.getInstance(context).logCustomEvent(res.getString(eventNameId))
        } catch (e: Exception) {
            AppLogger.error(e, "Braze event not logged")
        }
    }

    fun setBrazeLoginAttribute(loggedIn: Boolean) {
        // Only records loggedIn; no Braze call is made here.
        setLoginSuperProperty(loggedIn)
    }

    /** Null forgets the state; clearSuperProperties also forgets it. */
    override fun setLoginSuperProperty(loggedIn: Boolean?) {
        this.loggedIn = loggedIn
    }

    fun clearSuperProperties() {
        superProperties.clear()
        loggedIn = null
    }

    /** Sends the signed-in user (or none) to Braze. */
    fun setUser(userRepository: UserRepository?) {
        // A null repository does nothing.
        if (userRepository != null) brazeUserSync.syncUser(userRepository)
    }

    /** Hands the push token to AppsFlyer, which uses it to measure uninstalls. */
    override fun updateServerUninstallToken(token: String) {
        AppsFlyerLib.getInstance().updateServerUninstallToken(context, token)
    }
}
