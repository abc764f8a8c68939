/*
 * Draws list dividers only between goal rows of the same section, by looking up each position's
 * item type in the DraviRoActivityAdapter's items. getItemOffsets reserves divider space only for
 * rows followed by another row. onDraw applies the same tests before handing drawing to
 * DividerItemDecoration.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.model.DraviRoAdapterItem

/**
 * Only works with a DraviRoActivityAdapter, because the casts throw with any other adapter.
 * For [Header, Row, Row, Add], only the first Row gets a divider offset.
 */
class DraviRoDividerItemDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation) {

    /**
     * Returns false when the index is NO_POSITION, the parent has no adapter, or the index lies
     * past the last item, so the last item never counts as followed by a header.
     */
    private fun nextChildIsHeader(parent: RecyclerView?, nextIndex: Int): Boolean {
        if (RecyclerView.NO_POSITION.equals(nextIndex)) return false
        val count = parent?.adapter?.itemCount ?: -1
        if (count.equals(-1)) return false
        if (nextIndex >= count) return false
        return (parent?.adapter as DraviRoActivityAdapter).items[nextIndex].type == DraviRoAdapterItem.Type.Header
    }

    /**
     * Same guards as nextChildIsHeader, testing instead for the add row.
     */
    private fun nextChildIsAdd(parent: RecyclerView?, nextIndex: Int): Boolean {
        if (RecyclerView.NO_POSITION.equals(nextIndex)) return false
        val count = parent?.adapter?.itemCount ?: -1
        if (count.equals(-1)) return false
        if (nextIndex >= count) return false
        return (parent?.adapter as DraviRoActivityAdapter).items[nextIndex].type == DraviRoAdapterItem.Type.Add
    }

    /**
     * For [Header, Row, Row, Header, Row, Add], only position 1 keeps the base class's offset:
     * position 2 precedes a header and position 4 precedes the add row.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val index = parent.getChildAdapterPosition(view)

        // Headers, the add row and the last row before a header or the add row get no divider
        if ((parent.adapter as DraviRoActivityAdapter).items[index].type == DraviRoAdapterItem.Type.Add
            || (parent.adapter as DraviRoActivityAdapter).items[index].type == DraviRoAdapterItem.Type.Header
            || nextChildIsHeader(parent, index + 1)
            || nextChildIsAdd(parent, index + 1)
        ) {
            outRect.set(0, 0, 0, 0)
            return
        }

        super.getItemOffsets(outRect, view, parent, state)
    }

    /**
     * Walks every adapter position rather than only the attached children; each position that
     * passes the checks makes one call to the base class's drawing. For [Header, Row, Row, Add],
     * that is position 1 alone.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.adapter?.apply {
            for (index in 0 until itemCount)  {

                val isHeader = (parent.adapter as DraviRoActivityAdapter).items[index].type == DraviRoAdapterItem.Type.Header
                val nextChildIsHeader = nextChildIsHeader(parent, index + 1)

                val isAddType = (parent.adapter as DraviRoActivityAdapter).items[index].type == DraviRoAdapterItem.Type.Add
                val nextChildIsAdd = nextChildIsAdd(parent, index + 1)

                if (isHeader || nextChildIsHeader || isAddType || nextChildIsAdd) {
                    continue
                } else {
                    super.onDraw(c, parent, state)
                }
            }
        }
    }
}
