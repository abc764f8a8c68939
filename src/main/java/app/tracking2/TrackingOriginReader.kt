/*
 * Returns the origin the cache map holds for a tracking event, or null when none was written.
 */
package app.tracking2

import app.cache.OrderedCache
import app.tracking.TrackingEvent
import tracking.TrackingOrigin

class TrackingOriginReader(
    val trackingOriginRepositoryInterface: OrderedCache
) {

    fun read(trackingContext: TrackingEvent): TrackingOrigin? {
        return trackingOriginRepositoryInterface.map.get(trackingContext) as TrackingOrigin?
    }
}
