/*
 * Sends an app event to the AppsFlyer SDK. The event id picks a name from entry 1 of its string
 * array resource. The given properties are copied into a mutable map and adjusted, then the name
 * and map are logged through AppsFlyerLib and written to the app logger. For the bank-selected and
 * first-account-group events, the name can also carry a suffix taken from the source property.
 */
package app.tracking3

import android.text.TextUtils
import app.launch.AppUtils
import app.launch.EditorHelpers
import app.tracking.data.BaseEncoder
import app.util.Strings
import com.appsflyer.AppsFlyerLib
import com.pelnenex.androlinxo.featurebase.R
import logging.AppLogger
import tracking.EventTracker
import tracking.TrackerHelper

class AppsFlyerTracker(private val trackerHelperInterface: TrackerHelper) : EventTracker {
    override val isEnabled = true

    override fun trackEvent(eventId: Int, properties: Map<String, Any>?) {
        var eventName: String?
        var mutableEvent: MutableMap<String, Any?> = properties?.toMutableMap() ?: mutableMapOf()

        when (eventId) {
            R.array.Bank_Selected, R.array.FirstAccountGroupSuccess -> {
                // The source value is matched exactly. For "_API" or "_SCRAP" the same text is
                // appended to the base name, so a base name X becomes X_API; any other value, or
                // none, keeps X.
                val source = mutableEvent[EditorHelpers.getStringById(PropertyKeys.sourceKey)]
                eventName = when (source) {
                    "_API" -> {
                        Strings.concatStrings(BaseEncoder.getStringArrayRes(eventId)[1], "_API")
                    }
                    "_SCRAP" -> {
                        Strings.concatStrings(BaseEncoder.getStringArrayRes(eventId)[1], "_SCRAP")
                    }
                    else -> {
                        BaseEncoder.getStringArrayRes(eventId)[1]
                    }
                }
                mutableEvent.remove(EditorHelpers.getStringById(PropertyKeys.sourceKey))
                if (eventName == null) {
                    eventName = BaseEncoder.getStringArrayRes(eventId)[1]
                }
            }
            else -> {
                eventName = BaseEncoder.getStringArrayRes(eventId)[1]
            }
        }

        // An event whose array entry is empty or null is dropped before anything is logged.
        if (TextUtils.isEmpty(eventName)) return

        // This event gets a fixed af_level of 1 and skips the key mapping. For any other event,
        // each non-null property is copied again: offerId, quantity, price and currency go under
        // the AppsFlyer keys and the rest under their own keys.
        if (eventId == R.array.FirstAccountGroupSuccess) {
            mutableEvent["af_level"] = 1
        } else if (properties != null) {
            for (key in properties.keys) {
                if (properties[key] != null)
                    when (key) {
                        "offerId" -> mutableEvent["af_content_id"] = properties[key]
                        "quantity" -> mutableEvent["af_quantity"] = properties[key]
                        "price" -> mutableEvent["af_price"] = properties[key]
                        "currency" -> mutableEvent["af_currency"] = properties[key]
                        else -> mutableEvent[key] = properties[key]
                    }
            }
        }

        val appsFlyer = AppsFlyerLib.getInstance()
        appsFlyer.logEvent(AppUtils.getAppInstance(),
            eventName,
            mutableEvent)

        val logger = AppLogger.logger
        logger.setTag("Tracking_event_AF")
        logger.info("eventName : $eventName \n$properties : $mutableEvent")
    }
}
