package com.pelnenex.androlinxo.featurebase.ui.settings.connection.renew

import android.view.animation.Interpolator
import kotlin.math.cos

/**
 * Eases in and out (a half cosine wave): the renew screen's back button slides in with it when an
 * error is shown.
 */
class SmoothInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float =
        (cos((input + 1) * Math.PI) / 2.0 + 0.5).toFloat()
}
