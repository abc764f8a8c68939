package tracking

/**
 * One analytics destination of TrackerManager. An event is the id of its settings string-array.
 */
interface EventTracker {

    val isEnabled: Boolean

    fun trackEvent(eventId: Int, properties: Map<String, Any>?)
}

/** The same destination under the name the toggled trackers use. */
typealias ToggleFeature = EventTracker

/** The settings reader under the name the trackers import. */
typealias TrackerHelper = app.tracking.TrackerHelper
