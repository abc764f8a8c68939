/*
 * Draws a horizontal divider under a visible child only when both that child and the next visible
 * child are shortcut rows. No line is drawn next to the footer or after the last child. The
 * divider is painted over the children in onDrawOver, and no item offsets are added, so it covers
 * the space just below each row.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.adapter

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.adapter.shortcut.DatesRangeShortcutViewHolder

class DatesRangeShortcutsDividerItemDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

   override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val childCount = adapter.itemCount
        for (i in 0 until childCount) {
            val nextViewHolder: RecyclerView.ViewHolder? = getViewHolder(parent, i + 1)
            nextViewHolder?.apply {
                getViewHolder(parent, i)?.apply {
                    if (canAddSeparator(this, nextViewHolder)) {
                        drawSeparator(parent, i, c)
                    }
                }
            }
        }
    }

    private fun canAddSeparator(currentViewHolder: RecyclerView.ViewHolder?, nextViewHolder: RecyclerView.ViewHolder): Boolean {

      return  currentViewHolder is DatesRangeShortcutViewHolder &&  nextViewHolder is DatesRangeShortcutViewHolder
    }


    private fun drawSeparator(parent: RecyclerView, position: Int, c: Canvas) {
        val child: View = parent.getChildAt(position) ?: return
        val params = child.layoutParams as RecyclerView.LayoutParams
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // Example: a child with bottom 200, bottom margin 8 and a divider of intrinsic height 2
        // gets a divider from y 208 to 210. It spans the list width minus the list's left and
        // right padding.
        val top = child.bottom + params.bottomMargin
        val bottom = top + divider.intrinsicHeight
        divider.setBounds(left, top, right, bottom)
        divider.draw(c)
    }


    private fun getViewHolder(parent: RecyclerView, position: Int): RecyclerView.ViewHolder? {
        // Returns null past the last attached child, so the final visible row has no partner and
        // gets no divider.
        if (position > parent.childCount - 1) {
            return null
        }
        val child: View = parent.getChildAt(position) ?: return null
        return parent.getChildViewHolder(child)
    }
}
