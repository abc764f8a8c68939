package app.tracking

/**
 * An event whose origin is remembered until it is tracked.
 */
enum class TrackingEvent {
    VIEW_PREMIUM,
    ADD_BANK,
    SUBMIT_CONSENT
}
