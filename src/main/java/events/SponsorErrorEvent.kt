package events

/** Posted on the default bus when the server refused the sponsor code the user entered. */
class SponsorErrorEvent
