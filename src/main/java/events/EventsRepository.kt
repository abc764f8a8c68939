package events

/**
 * The sync-event side of the app that the screens hold (app.events.SyncEventListener is it): the
 * login and challenge steps put its event polling back to its normal rate.
 */
interface EventsRepository {
    fun restorePolling()
}
