/*
 * Draws a horizontal divider below list items, reserving the divider's intrinsic height as a
 * bottom offset for each item that gets a line. With kind 0, no divider is placed around tag-0
 * items. With any other kind, none is placed around tag-1 or tag-3 items. getItemOffsets and
 * onDraw ask the same companion predicate for a given kind, so reserved space and drawn lines stay
 * in step.
 */
package alertlist

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(val divider: Drawable, val kind: Int) : RecyclerView.ItemDecoration() {

    /**
     * Without a divider the offset is emptied, because the Rect passed in may hold earlier values.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (kind) {
            0 -> if (shouldDrawAfter(view, parent, state)) {
                outRect.bottom = divider.intrinsicHeight
            } else {
                outRect.setEmpty()
            }
                else -> if (shouldDrawAfterFiltered(view, parent, state)) {
                    outRect.bottom = divider.intrinsicHeight
                } else {
                    outRect.setEmpty()
                }
            }
        }

    /**
     * Each line spans the parent's width inside its horizontal padding. It starts at the child's
     * bottom plus its bottom margin and is the divider's intrinsic height tall, filling the offset
     * added in getItemOffsets.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        when (kind) {

            0 -> {
                val left = parent.paddingLeft
                val right = parent.width - parent.paddingRight
                val childCount = parent.childCount - 1
                for (index in 0 until childCount) {
                    val child = parent.getChildAt(index)
                    if (shouldDrawAfter(child, parent, state)) {
                        val params = child.layoutParams as RecyclerView.LayoutParams
                        val top = child.bottom + params.bottomMargin
                        divider.setBounds(left, top, right, top + divider.intrinsicHeight)
                        divider.draw(c)
                    }
                }
            }
            else -> {
                val left = parent.paddingLeft
                val right = parent.width - parent.paddingRight
                val childCount = parent.childCount - 1
                for (index in 0 until childCount) {
                    val child = parent.getChildAt(index)
                    if (shouldDrawAfterFiltered(child, parent, state)) {
                        val params = child.layoutParams as RecyclerView.LayoutParams
                        val top = child.bottom + params.bottomMargin
                        divider.setBounds(left, top, right, top + divider.intrinsicHeight)
                        divider.draw(c)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Returns false when the view has a negative adapter position, for example while pending,
         * or when the position is past the state's item count. Otherwise it draws unless this item
         * or the next one has type 0. The last item has no next type, so only its own type counts.
         * For example, types [2, 0, 2] give false at 0, false at 1 and true at 2.
         */
        fun shouldDrawAfter(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean {

            val params = view.layoutParams as RecyclerView.LayoutParams
            val position = params.viewAdapterPosition
            if (position < 0 || position > state.itemCount - 1) {
                return false
            }

            val type = if (parent.adapter != null) parent.adapter!!.getItemViewType(position) else -1
            val nextPosition = position + 1
            var nextType: Int? = null
            if (nextPosition != -1
                    && parent.adapter != null
                    && parent.adapter!!.itemCount != -1
                    && nextPosition < parent.adapter!!.itemCount
                    && parent.adapter != null) {
                nextType = parent.adapter!!.getItemViewType(nextPosition)
            }

            return if (position >= state.itemCount) {
                false
            } else !(nextType != null && nextType == 0 || type == 0)


        }

        /**
         * Same position checks as shouldDrawAfter, but the divider is suppressed when this item or
         * the next has type 1 or 3. For example, types [2, 2, 3] give true at 0, false at 1
         * because the next item is 3, and false at 2.
         */
        fun shouldDrawAfterFiltered(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean {

            val params = view.layoutParams as RecyclerView.LayoutParams
            val position = params.viewAdapterPosition
            if (position < 0 || position > state.itemCount - 1) {
                return false
            }

            val type = if (parent.adapter != null) parent.adapter!!.getItemViewType(position) else -1
            val nextPosition = position + 1
            var nextType: Int? = null
            if (nextPosition != -1
                    && parent.adapter != null
                    && parent.adapter!!.itemCount != -1
                    && nextPosition < parent.adapter!!.itemCount
                    && parent.adapter != null) {
                nextType = parent.adapter!!.getItemViewType(nextPosition)
            }

            return if (position >= state.itemCount) {
                false
            } else !(nextType != null && nextType == 1 || type == 1 || nextType != null && nextType == 3 || type == 3)


        }
    }
}
