package app.tracking

/**
 * Reads the settings of a tracked event: its string-array, one entry a destination field.
 */
interface TrackerHelper {

    fun getStringArray(eventId: Int): Array<String>
}
