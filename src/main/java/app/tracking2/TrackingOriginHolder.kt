/*
 * Wraps the shared OrderedCache of tracking origins in one property.
 */
package app.tracking2

import app.cache.OrderedCache

class TrackingOriginHolder(
    val trackingOriginRepositoryInterface: OrderedCache
)
