package app.tracking

/** The Mixpanel destination under the name the main workflow looks it up by. */
typealias MixpanelFeatureEntry = app.tracking3.MixpanelTracker
