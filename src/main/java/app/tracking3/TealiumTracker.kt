/*
 * Turns an integer event type into a Tealium view or event, configured by the helper's string
 * array for that type. Entry 8 holds "type;name", entry 9 a route of key=value parts and entry 10
 * an event_content template. "page_name" types resolve a page name and URL, optionally through a
 * filter key looked up in the caller's params. "event_content" types copy the route pairs into the
 * payload. Both branches add fixed default params before tracking.
 */
package app.tracking3

import logging.AppLogger
import app.tracking.FeatureEntry
import app.tracking.TrackerHelper
import com.tealium.core.Tealium
import com.tealium.dispatcher.TealiumEvent
import com.tealium.dispatcher.TealiumView

class TealiumTracker(val trackerHelper: TrackerHelper) : FeatureEntry {

    /**
     * Always reports disabled; trackEvent itself does not check this flag.
     */
    override val isEnabled = false

    private lateinit var tealium: Tealium

    override fun trackEvent(eventType: Int, trackingSettingsParams: Map<String, Any>?) {
        val helper = trackerHelper as TrackerHelperImpl
        // An empty entry means the event type is not tracked here, so the method returns quietly.
        val data = helper.getStringArray(eventType)[8]
        if (data.isEmpty()) {
            return
        }
        val param = data.split(";")
        if (param.size < 2) {
            AppLogger.instance.log("malformed string-array xml")
            return
        }
        val tealiumEventType = param[0]
        var tealiumEvent: String? = param[1]
        val pageNameRoute = helper.getStringArray(eventType)[9]
        if (pageNameRoute.isEmpty()){
            return
        }
        if (tealiumEventType == "page_name") {
            val map = HashMap<String, String>()
            var routeParts = pageNameRoute.split(";")
            // The filter applies only when the route's first part contains "filter" and splits on
            // "=" into exactly two pieces. For example, "filter=bank" names the params key "bank".
            val filterNameParts = if (routeParts[0].contains("filter")
                                && routeParts[0].split("=").size == 2) {
                routeParts[0].split("=")[1]
            } else null
            if (filterNameParts != null) {
                // Worked case: take route "filter=bank;savings=accounts:savings" and params with
                // bank set to "savings". filterName becomes "savings", and the name
                // "savings=Savings View/card=Card View" yields event "Savings View". The page
                // becomes "accounts:savings" with URL "/accounts/savings".
                val filterName = lookupValue(filterNameParts, trackingSettingsParams)
                // Without a filter value no event name can be resolved
                tealiumEvent = if (filterName != null) {
                    param[1].split("/")
                        .find {
                            val v = it.split("=")
                            v.size == 2 && v[0] == filterName
                        }
                        ?.split("=")?.get(1)
                } else null
                if (filterName != null) {
                    routeParts = pageNameRoute.split(";")
                    if (routeParts.size >= 2) {
                        for (it in routeParts[1].split("/")) {
                            // Matching compares the key exactly, so only a segment whose key
                            // equals filterName writes the map and the last one wins.
                            if (it.split("=")[0] == filterName) {
                                val pageName = it.split("=")[1]
                                map["page_name"] = pageName
                                map["page_url"] = "/" + pageName.replace(":", "/")
                            }
                        }
                    }
                }
            } else {
                // Without a filter, the whole route is the page name and every ":" becomes "/" in
                // the URL, so "home:list" gives "/home/list".
                map["page_name"] = pageNameRoute
                map["page_url"] = "/" + pageNameRoute.replace(":", "/")
            }
            addDefaultParams(map)
            // A view is tracked only when an event name was resolved; an unmatched or missing
            // filter value sends nothing.
            if (tealiumEvent != null) {
                tealium.track(TealiumView(tealiumEvent, map))
            }
        } else if (tealiumEventType == "event_content") {
            val map = HashMap<String, String>()
            val routeParts = pageNameRoute.split(";")
            for (it in routeParts) {
                // Each route part is read as key=value, and any text after a second "=" is
                // dropped.
                val (key, value) = it.split("=")
                map[key] = value
            }
            var eventContent = helper.getStringArray(eventType)[10]
            val filter = map["filter"]
            if (filter != null) {
                val filterValue = lookupValue(filter, trackingSettingsParams)
                if (filterValue != null) {
                    // Every "%s" in the template becomes the looked-up value; without a value the
                    // template is sent unchanged.
                    eventContent = eventContent.replace("%s", filterValue)
                }
            }
            map["event_content"] = eventContent
            // The filter key only served to find the value, so it is removed before sending.
            map.remove("filter")
            addDefaultParams(map)
            tealium.track(TealiumEvent(tealiumEvent, map))
        } else {
            AppLogger.instance.log("eventType $tealiumEventType tealium not supported")
        }
    }

    /**
     * Written after the route values, so these four keys overwrite any route pair with the same
     * key.
     */
    private fun addDefaultParams(map: HashMap<String, String>) {
        val params = "page_language=fr;page_security_level=30;page_business_line=RBWM;page_customer_group=mobile"
        val defaultParams = params.split(";")
        defaultParams.map { it.split("=") }
                     .forEach {
                         if (it.size >= 2) {
                             map[it[0]] = it[1]
                         }
                     }
    }

    companion object {
        fun lookupValue(key: String, trackingSettingsParams: Map<String, Any?>?): String? {
            // Returns the first entry whose key matches, or null for a null map or a missing key.
            // A matching value must be a String for the cast to succeed.
            return trackingSettingsParams?.entries?.find { it.key == key }?.let { it.value as String }
        }
    }

}
