package resources

import android.graphics.drawable.Drawable
import app.tracking.data.BaseEncoder

/** The colour this resource id names, in the application's theme. */
val Int.optColor: Int
    get() = BaseEncoder.getColorCompat(this)

/** The drawable this resource id names, or null. */
val Int.optDrawable: Drawable?
    get() = BaseEncoder.getDrawableCompat(this)
