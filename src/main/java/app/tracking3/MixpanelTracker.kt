package app.tracking3

import app.tracking.TrackerHelper
import com.mixpanel.android.mpmetrics.MixpanelAPI
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import tracking.EventTracker

/**
 * The Mixpanel destination of the trackers: the SDK client ([mixpanel], null until the app gives
 * it one for a project token; this build has no token, so TrackerManager lists no Mixpanel tracker
 * and the splash goes on at once), the listener of its people updates, and [stateSubject], which
 * emits when those updates arrive (the splash waits on it).
 */
class MixpanelTracker(private val trackerHelper: TrackerHelper) : EventTracker {

    @JvmField
    val stateSubject: Subject<Boolean> = PublishSubject.create()

    @JvmField
    var mixpanel: MixpanelAPI? = null

    @JvmField
    val peopleUpdateListener = MixpanelUpdateListener(this)

    override val isEnabled: Boolean
        get() = mixpanel != null

    /** Sends the event under its name, the first item of its settings row, with its properties. */
    override fun trackEvent(eventId: Int, properties: Map<String, Any>?) {
        val client = mixpanel ?: return
        val name = trackerHelper.getStringArray(eventId).firstOrNull()
        if (name.isNullOrEmpty()) {
            return
        }
        client.trackMap(name, properties.orEmpty())
    }
}
