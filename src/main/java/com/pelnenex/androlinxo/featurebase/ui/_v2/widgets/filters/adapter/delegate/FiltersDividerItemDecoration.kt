/*
 * Draws a horizontal divider under each attached row of a RecyclerView, on top of the rows, except
 * rows held by a BudgetSettingsHeaderViewHolder. onDrawOver walks indices, getViewHolder turns
 * each index into an attached child's holder, canAddSeparator filters out headers, and
 * drawSeparator places and paints the one shared drawable.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.adapter.delegate

import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.adapter.delegate.header.BudgetSettingsHeaderViewHolder

class FiltersDividerItemDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    private fun canAddSeparator(currentViewHolder : RecyclerView.ViewHolder): Boolean {
        return currentViewHolder !is BudgetSettingsHeaderViewHolder
    }

    /**
     * Bounds span the parent's width inside its padding and start right below the child's bottom
     * margin. For example, bottom 200, margin 8 and intrinsic height 2 give top 208 and bottom
     * 210.
     */
    private fun drawSeparator(parent: RecyclerView, i: Int, c: Canvas) {
        val child = parent.getChildAt(i) ?: return
        val lp = child.layoutParams as RecyclerView.LayoutParams
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val top = child.bottom + lp.bottomMargin
        val bottom = top + divider.intrinsicHeight
        divider.setBounds(left, top, right, bottom)
        divider.draw(c)
    }

    /**
     * Treats position as an index among the children attached now, not as an adapter position; any
     * index at or past childCount yields null.
     */
    private fun getViewHolder(parent: RecyclerView, position: Int): RecyclerView.ViewHolder? {
        if (position > parent.childCount - 1)
            return null

        val child = parent.getChildAt(position) ?: return null
        return parent.getChildViewHolder(child) ?: return null
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter
        if (adapter != null) {
            // Loops up to the adapter's item count, so indices beyond the attached children are
            // dropped by getViewHolder.
            for (position in 0 until adapter.itemCount) {
                val currentViewHolder = getViewHolder(parent, position)

                if (currentViewHolder != null) {

                    if (canAddSeparator(currentViewHolder)) {
                        drawSeparator(parent, position, c)
                    }
                }
            }
        }
    }
}
