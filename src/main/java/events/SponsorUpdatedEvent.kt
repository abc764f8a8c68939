package events

/** Posted on the default bus once the server accepted the user's sponsor code. */
class SponsorUpdatedEvent
