package base

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.receiver.Context2

/**
 * The plain base of activities that set up their own injection, content and behaviours.
 */
abstract class BaseActivity : Context2() {

    fun getDrawableCompat(id: Int): Drawable? = ContextCompat.getDrawable(this, id)
}
