package app.tracking

/** A TrackerManager destination: tracking.EventTracker under the name some trackers use. */
typealias FeatureEntry = tracking.EventTracker

/** The same destination under the name the feature gate uses. */
typealias ToggleFeature = tracking.EventTracker
