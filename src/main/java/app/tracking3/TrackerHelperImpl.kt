package app.tracking3

import android.content.Context
import app.tracking.TrackerHelper

/**
 * Reads an event's settings from the app's string-array resources.
 */
class TrackerHelperImpl(private val context: Context) : TrackerHelper {

    override fun getStringArray(eventId: Int): Array<String> = context.resources.getStringArray(eventId)
}
