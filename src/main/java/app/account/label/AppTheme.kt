package app.account.label

import android.app.Activity
import compat.ColorResolver
import com.pelnenex.androlinxo.featurebase.R

/**
 * The app's theme, applied to an activity before its layout is inflated.
 */
object AppTheme {

    @JvmStatic
    fun apply(activity: Activity) {
        activity.setTheme(R.style.AppTheme)
    }

    /** The status bar takes the screens' background colour. */
    @JvmStatic
    fun setStatusBarColor(activity: Activity) {
        activity.window.statusBarColor = ColorResolver.getColor(activity, R.color.background)
    }
}
