package app.tracking.impl

import app.tracking3.TrackingParams

/**
 * Builds the tracking parameters of a notification setting: the setting's tag (its threshold key)
 * and the screens the user came through, as TrackingParams.setPageInfo records them.
 */
class TrackingParamsBuilder {
    private val params = TrackingParams()

    fun withTag(tag: String?, screens: ArrayList<Int>?): TrackingParamsBuilder {
        params.setPageInfo(tag, screens)
        return this
    }

    fun build(): TrackingParams = params
}
