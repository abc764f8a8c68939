package app.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Reads strings, colours, drawables and dimensions of the app's resources for view-models,
 * mappers and presenters that hold no Context of their own.
 */
open class ResourceProvider(val context: Context) {

    /** The text as written when no argument is given (a format's %s stays for the caller's String.format). */
    open fun getString(id: Int, vararg args: Any?): String = if (args.isEmpty()) context.getString(id) else context.getString(id, *args)

    open fun string(id: Int): String = context.getString(id)

    open fun formatString(id: Int, vararg args: Any?): String = context.getString(id, *args)

    open fun getText(id: Int): CharSequence = context.getText(id)

    open fun color(id: Int): Int = ContextCompat.getColor(context, id)

    open fun drawable(id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    open fun getDimension(id: Int): Float = context.resources.getDimension(id)
}
