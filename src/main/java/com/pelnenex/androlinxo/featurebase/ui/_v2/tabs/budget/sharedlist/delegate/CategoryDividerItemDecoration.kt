package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.delegate

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class CategoryDividerItemDecoration(private val divider: Drawable) :
    RecyclerView.ItemDecoration() {

    /**
     * Draws a divider under every child except index 0 and the last index.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        // With no adapter nothing is drawn. Indices past the attached children return null from
        // getChildAt and are skipped.
        val childCount = parent.adapter?.itemCount ?: return
        for (i in 0 until childCount) {
            if (i == 0 || i == childCount - 1) {
                continue
            }
            val child = parent.getChildAt(i) ?: continue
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
