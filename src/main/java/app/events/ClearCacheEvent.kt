package app.events

/**
 * Posted on the EventBus after a logout, so that holders of cached user data drop it.
 */
class ClearCacheEvent
