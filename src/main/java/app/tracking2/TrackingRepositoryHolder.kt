package app.tracking2

import app.cache.OrderedCache

/**
 * Same shape as TrackingOriginHolder: it wraps the OrderedCache of the tracking origins. Invoked, it
 * gives the origins recorded so far, oldest first (the last tracking history origin use case).
 */
class TrackingRepositoryHolder(
    val trackingOriginRepositoryInterface: OrderedCache
) {
    operator fun invoke(): ArrayList<Int> = ArrayList(trackingOriginRepositoryInterface.order.filterIsInstance<Int>())
}
