package app.tracking2

import app.cache.OrderedCache

/**
 * Same shape as TrackingOriginHolder: it wraps the OrderedCache and nothing else.
 */
class TrackingRepositoryHolder(
    val trackingOriginRepositoryInterface: OrderedCache
)
