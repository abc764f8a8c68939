package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.delegate

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class CategoryDividerItemDecoration(private val divider: Drawable) :
    RecyclerView.ItemDecoration() {

    /**
     * Draws a divider under every child except the first and the last adapter position.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        // With no adapter nothing is drawn. Only the attached children are visited, and each is
        // checked by its adapter position.
        val childCount = parent.adapter?.itemCount ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i) ?: continue
            val position = parent.getChildAdapterPosition(child)
            if (position == 0 || position == childCount - 1) {
                continue
            }
            val params = child.layoutParams as RecyclerView.LayoutParams

            // The divider sits just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
