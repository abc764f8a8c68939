package app.forecast5

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

 /**
  * A divider and its spacing apply only to a type-0 row whose next row is also type 0. Every other
  * row gets none.
  */
 class ForecastItemDecoration(
    context: Context,
    orientation: Int
) : DividerItemDecoration(context, orientation) {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // This loops over adapter positions, not attached children. With no adapter there are no
        // iterations.
        val childCount = parent.adapter?.getItemCount() ?: 0
        for (i in 0 until childCount) {
            val isItem = parent.adapter?.getItemViewType(i) == 0
            val isNextSeparator = isSectionRow(parent, i + 1)
            if (isItem && isNextSeparator) {
                super.onDraw(c, parent, state)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        val isItem = parent.adapter?.getItemViewType(position) == 0
        // For the last row, position + 1 equals itemCount, so it never gets a divider.
        val isNextSeparator = isSectionRow(parent, position + 1)

        if (isItem && isNextSeparator) {
            super.getItemOffsets(outRect, view, parent, state)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }

    companion object {
        private fun isSectionRow(
            parent: RecyclerView?,
            position: Int
        ): Boolean {
            if (position == RecyclerView.NO_POSITION) return false

            // -1 stands for a missing adapter and makes the check answer false.
            val itemCount = parent?.adapter?.getItemCount() ?: -1
            if (itemCount == -1) return false

            // Positions past the end answer false, so getItemViewType is never asked about a row
            // that isn't there.
            if (position

 >= itemCount) return false

            return parent?.adapter?.getItemViewType(position) == 0
        }
    }
}
