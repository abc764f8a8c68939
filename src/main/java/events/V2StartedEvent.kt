package events

/** Posted (sticky) on the EventBus when the API v2 client has started. */
class V2StartedEvent
