package tracking

/**
 * The origin of a tracked event: the class app.tracking.EventCategory under the name that
 * signatures use.
 */
typealias TrackingOrigin = app.tracking.EventCategory
