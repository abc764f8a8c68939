package app.helpers

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.pelnenex.androlinxo.featurebase.R

/**
 * The main screen's status bar: in the primary colour with light icons under the accounts tab's
 * coloured header, in the light background colour with dark icons elsewhere.
 */
object UiHelper {

    @JvmStatic
    fun applyPrimaryTheme(activity: Activity) = applyStatusBar(activity, R.color.primarySystem, false)

    @JvmStatic
    fun applyDefaultTheme(activity: Activity) = applyStatusBar(activity, R.color.quaternarySystem, true)

    private fun applyStatusBar(activity: Activity, colorRes: Int, lightBackground: Boolean) {
        val window = activity.window
        window.statusBarColor = ContextCompat.getColor(activity, colorRes)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightBackground
    }
}
