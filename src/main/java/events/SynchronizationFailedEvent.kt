package events

/**
 * Posted on the EventBus when the server refused to synchronize a bank connection: the screens
 * that show the connection reload it.
 */
class SynchronizationFailedEvent
