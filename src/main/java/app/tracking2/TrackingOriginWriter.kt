/*
 * Stores an origin in the cache map under its event, replacing any earlier entry. It does not
 * change the order list.
 */
package app.tracking2

import app.cache.OrderedCache
import app.tracking.TrackingEvent
import tracking.TrackingOrigin

class TrackingOriginWriter(
    val trackingOriginRepositoryInterface: OrderedCache
) {

    fun write(trackingContext: TrackingEvent, trackingOrigin: TrackingOrigin) {
        trackingOriginRepositoryInterface.map.put(trackingContext, trackingOrigin)
    }
}
