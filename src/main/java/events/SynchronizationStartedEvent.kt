package events

/**
 * Posted on the EventBus when the synchronization of a bank connection is asked for: the screens
 * that show the connection reload it and the main screen shows its sync indicator.
 */
class SynchronizationStartedEvent
