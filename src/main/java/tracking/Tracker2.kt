package tracking

/**
 * Sends tracking events to the enabled trackers. An event is the id of its settings string-array
 * (R.array.X); properties add values to it.
 */
interface Tracker2 {

    fun track(eventId: Int)

    fun track(eventId: Int, properties: Map<String, Any?>?)

    fun trackWithOptions(eventId: Int, properties: Map<String, Any?>?)

    fun logBrazeEvent(eventNameId: Int)

    fun setLoginSuperProperty(loggedIn: Boolean?)

    fun updateServerUninstallToken(token: String)
}
