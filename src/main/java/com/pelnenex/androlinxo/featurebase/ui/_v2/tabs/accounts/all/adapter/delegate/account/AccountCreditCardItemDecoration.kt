/*
 * Paints a rounded vertical line over each visible credit card row, at a fixed x offset taken from
 * app_default_padding and running from the row's top to its bottom. The colour is resolved once at
 * construction, and the stroke width comes from screen density. As a result, every line drawn by
 * one decoration looks the same.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.account

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import app.text.CommonUtils
import com.pelnenex.androlinxo.featurebase.AppContext

/**
 * Draw a line next to the credit cards list
 */
class AccountCreditCardItemDecoration : RecyclerView.ItemDecoration() {

    private var linePaint = Paint()
    @ColorInt
    private var lineColor = Color.BLACK
    private var basePadding = AppContext.getResources().getDimension(R.dimen.spacing_padding_container_10).toFloat()
    private var lineVerticalPaddingLeft = AppContext.getResources().getDimension(R.dimen.app_default_padding).toFloat()

    companion object {
        // Make sure we are using density independent pixel (DP)
        private val DP = Resources.getSystem().displayMetrics.density

        // Two dp converted to pixels; at a density of 3.0 this is 6 px.
        private val lineStroke: Float = (2 * DP)

    }

    init {
        // Replaces the BLACK default with the tertiary border colour as soon as the decoration is
        // created.
        lineColor = CommonUtils.getColorCompat(R.color.tertiaryBordersSystem)
    }

    /**
     * The shared Paint is reconfigured on every call before drawing, and nothing is drawn when the
     * canvas is null.
     */
    private fun drawVerticalLine(c: Canvas?,x1: Float,y1: Float,x2: Float,y2: Float) {
        linePaint.apply {
            strokeWidth = lineStroke
            style = Paint.Style.FILL_AND_STROKE
            strokeCap = Paint.Cap.ROUND
            color = lineColor
            c?.apply {
                drawLine(x1,y1,x2,y2, linePaint)
            }
        }
    }

    /**
     * onDrawOver runs after the children have been drawn, so the line sits on top of the row
     * content.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.save()
        parent.adapter?.itemCount?.apply {
            for (i in 0 until this) {
                // getChildAt returns null for an index past the attached children, and the safe
                // call skips that index. Top and bottom are in the RecyclerView's own coordinates.
                parent.getChildAt(i)?.apply {
                    drawVerticalLine(c,lineVerticalPaddingLeft, top.toFloat(),lineVerticalPaddingLeft, bottom.toFloat())
                }
            }
        }
        c.restore()
        super.onDrawOver(c, parent, state)
    }

}
