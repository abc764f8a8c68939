package app.core

/**
 * The state that a screen left pending for the next one; the main screen clears it when it opens.
 */
class ActivityHolder {
    var pendingState: Any? = null

    companion object {
        @JvmStatic
        val instance = ActivityHolder()
    }
}
