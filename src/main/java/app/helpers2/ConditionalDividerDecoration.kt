/*
 * Draws a divider only under RecyclerView rows whose ViewHolder passes filter. It replaces the
 * base class's drawing, since onDraw never calls super.
 */
package app.helpers2

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.view.iterator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import compat.ColorResolver
class ConditionalDividerDecoration(context: Context, @DrawableRes resId: Int, private val filter: (RecyclerView.ViewHolder) -> Boolean, orientation: Int) : DividerItemDecoration(context, orientation) {
    private val drawable: Drawable?

    init {
        // Resolved once at construction. If it is null, no divider is ever drawn.
        drawable = ColorResolver.getDrawable(context, resId)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (child in parent) {
            val holder: RecyclerView.ViewHolder = parent.getChildViewHolder(child)
            if (filter(holder) && drawable != null) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The divider starts below the child's bottom margin. For example, bottom 200,
                // margin 8 and a 2px drawable give bounds 208 to 210, spanning the parent's width
                // inside its horizontal padding.
                val top: Int = child.bottom + params.bottomMargin
                val bottom = top + drawable.intrinsicHeight
                drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, bottom)
                drawable.draw(c)
            }
        }
    }
}
