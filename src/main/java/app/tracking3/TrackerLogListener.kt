package app.tracking3

import com.atinternet.tracker.TrackerListener
import logging.AppLogger

/** Logs how each AT Internet hit went (AtInternetTracker sets it on its tracker). */
class TrackerLogListener : TrackerListener {
    override fun sendDidEnd(status: TrackerListener.HitStatus, message: String) {
        AppLogger.log("AT Internet hit $status: $message")
    }
}
