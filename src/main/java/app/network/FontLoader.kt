package app.network

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/**
 * Loads the app's fonts (res/font) for views that set their typeface in code.
 */
object FontLoader {

    @JvmStatic
    fun loadFont(context: Context, fontId: Int): Typeface? = ResourcesCompat.getFont(context, fontId)
}
