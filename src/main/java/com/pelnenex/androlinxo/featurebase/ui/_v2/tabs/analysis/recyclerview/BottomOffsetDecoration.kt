package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves bottomOffset pixels below the last row, so the end of the list scrolls clear of the menu bar. */
class BottomOffsetDecoration(private val bottomOffset: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.bottom = bottomOffset
        }
    }
}
