/*
 * Small top-level helpers for density-based size conversion, null-aware equality and string
 * checks, plus a shared ProviderFactory instance.
 */
package app.helpers

import android.util.DisplayMetrics
import app.launch.AppUtils
import app.provider.ProviderFactory
import java.util.Locale

@JvmField
val providerFactory = ProviderFactory(1)

/**
 * Convert Dp to Pixel
 */
fun dpToPx(dp: Int): Int {
    val density = AppUtils.getAppInstance().getResources().getDisplayMetrics().density
    // Adding 0.5 before truncating rounds positive values to nearest, so 10 dp at density 1.5
    // gives 15.5, then 15.
    return (dp * density + 0.5).toInt()
}

/**
 * Returns false whenever nextId is null, even if previousId is also null.
 */
fun areEqualNonNull(previousId: String?, nextId: Any?): Boolean {
    if (nextId == null) {
        return false
    }
    return previousId == nextId
}

fun scaleByDensity(size: Float) = size * (AppUtils.getAppInstance().resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)

fun capitalize(string: String): String {
    return if (string.isBlank()) string else if (string.length == 1) string.uppercase(Locale.getDefault()) else "${string[0].uppercaseChar()}${string.substring(1)}"
}

fun String?.isBlank(): Boolean {
    return this == null || this.trim { it <= ' ' }.isEmpty()
}
