package app.analytics

/**
 * The PIN store as the login screens see it (app.pin2.PinManager).
 */
interface PinRepositoryInterface {

    /** Whether the user has set a PIN. */
    fun hasPin(): Boolean
}
