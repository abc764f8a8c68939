package app.events

/**
 * Posted on the EventBus when the PIN or the fingerprint unlocks the app; UnlockPresenter then
 * checks the session.
 */
class AuthSuccessEvent
