/*
 * Draws dividers for a RecyclerView, and reserves the space for them, only after a row of adapter
 * view type 0 whose next position is also type 0. getItemOffsets reserves the superclass's divider
 * size for such rows and gives every other row a zero inset. onDraw then finds the same pairs
 * among the attached children and paints the divider into that reserved strip. Both methods use
 * the same companion check on position + 1, so the space and the drawing stay in step.
 */
package app.forecast5

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

 class ForecastItemDecoration(
    context: Context,
    orientation: Int
) : DividerItemDecoration(context, orientation) {

    /**
     * Copy of the constructor argument, because the superclass keeps its orientation private. A
     * later setOrientation call on the superclass would not change this copy.
     */
    private val dividerOrientation = orientation

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // This loops over attached children and draws a divider only beneath rows that qualify.
        val divider = drawable ?: return
        if (parent.layoutManager == null) return
        val bounds = Rect()
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Children being removed or not yet bound have no adapter position and are skipped.
            if (position == RecyclerView.NO_POSITION) continue
            val isItem = parent.adapter?.getItemViewType(position) == 0
            val isNextSeparator = isSectionRow(parent, position + 1)
            if (isItem && isNextSeparator) {
                // These bounds include margins and the decoration insets, so their bottom or right
                // edge is the far side of the strip that getItemOffsets reserved.
                parent.getDecoratedBoundsWithMargins(child, bounds)
                if (dividerOrientation == DividerItemDecoration.VERTICAL) {
                    val left = if (parent.clipToPadding) parent.paddingLeft else 0
                    val right = if (parent.clipToPadding) parent.width - parent.paddingRight else parent.width
                    // Adding the rounded translation keeps the divider moving with an animating
                    // row. For example, bounds.bottom 200 and translationY 4.6 give bottom 205,
                    // and a 2 px drawable is drawn from 203 to 205.
                    val bottom = bounds.bottom + child.translationY.roundToInt()
                    divider.setBounds(left, bottom - divider.intrinsicHeight, right, bottom)
                } else {
                    val top = if (parent.clipToPadding) parent.paddingTop else 0
                    val bottom = if (parent.clipToPadding) parent.height - parent.paddingBottom else parent.height
                    val right = bounds.right + child.translationX.roundToInt()
                    // In horizontal mode the divider is a vertical strip of intrinsicWidth that
                    // ends at the row's translated right edge. It spans the padded or full height,
                    // depending on clipToPadding.
                    divider.setBounds(right - divider.intrinsicWidth, top, right, bottom)
                }
                divider.draw(c)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        val isItem = parent.adapter?.getItemViewType(position) == 0
        val isNextSeparator = isSectionRow(parent, position + 1)

        if (isItem && isNextSeparator) {
            super.getItemOffsets(outRect, view, parent, state)
        } else {
            // Every other row gets a zero inset, so no gap appears where no divider is drawn.
            outRect.set(0, 0, 0, 0)
        }
    }

    companion object {
        private fun isSectionRow(
            parent: RecyclerView?,
            position: Int
        ): Boolean {
            if (position == RecyclerView.NO_POSITION) return false

            // -1 marks a missing adapter, and this method then reports false.
            val itemCount = parent?.adapter?.getItemCount() ?: -1
            if (itemCount == -1) return false

            if (position

 >= itemCount) return false

            // True only for an in-range position whose adapter view type is 0.
            return parent?.adapter?.getItemViewType(position) == 0
        }
    }
}
