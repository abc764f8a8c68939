package app.advertising

/**
 * The code a BroadcastAction runs when its intent action is received.
 */
typealias IntentActionCallback = () -> Unit
