/*
 * Renders a progress-style status background on a canvas and can drive its own frame loop. start
 * records startTime and schedules run 16 ms later. run invalidates so that draw recomputes the
 * stripe positions from elapsed time. When a 1000 ms cycle ends, run calls start again, so the
 * loop repeats. draw paints nothing unless the drawable is running.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.helper

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock

/**
 * Draws an optional colored line on the left side and, while running,
 * diagonal stripes alternating between two colors that move when animated.
 */
@Suppress("DEPRECATION")
class StatusDrawable(private val lineColor: Int? = null,
                     private val drawArcOnLineColor: Boolean = false,
                     //second color for stripe  interchanged
                     private val stripesColor: Int? = null,
                     private val stripeSecondColor: Int? = null,
                     private val animated: Boolean = false,
                     private val topOffset: Int = 20,
                     private val bottomOffset: Int = 20)
    : Drawable(), Runnable, Animatable {

    /**
     * Created by init on every setBounds call, so bounds must be set before the drawable draws.
     */
    private lateinit var paint: Paint
    private var running: Boolean = false
    private var startTime: Long = 0

    private fun init() {
        paint = Paint()
        paint.isAntiAlias = true
        paint.strokeWidth = STROKES_WIDTH
    }

    private fun setLeftLine(canvas: Canvas) {
        lineColor?.let {
            paint.color = lineColor
            if (drawArcOnLineColor) {
                // The rounded variant draws quarter arcs of a 40 px square at the top and bottom,
                // with a 20 px bar between them.
                val circleRect = RectF(0f, 0f, STROKES_WIDTH, STROKES_WIDTH)
                canvas.drawArc(circleRect, 180f, 90f, true, paint)
                canvas.drawRect(bounds.left.toFloat(), bounds.top + 20f, bounds.left + 20f, bounds.bottom - 20f, paint)
                val circleRectBottom = RectF(0f, bounds.bottom - 40f, STROKES_WIDTH, bounds.bottom.toFloat())
                canvas.drawArc(circleRectBottom, 90f, 90f, true, paint)
            } else {
                canvas.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.left.toFloat() + LEFT_LINE_WIDTH, bounds.bottom.toFloat(), paint)
            }
        }
    }


    private fun setStripes(canvas: Canvas) {

        stripesColor?.let {
            // Fraction of the current cycle, running from 0 at start toward 1 after DURATION.
            val t = (SystemClock.uptimeMillis() - startTime).toFloat() / DURATION

            // Integer division happens first: bounds 1000 wide give 1000 / 100 = 10, so width is
            // 50.
            val width = 40f + bounds.width() / (STRIPES * 2)
            var i = 0

            // Draws 102 lines, with colours alternating by index.
            while (i < STRIPES * 2 + 2) {
                paint.color = if (i % 2 == 0) stripesColor else stripeSecondColor ?: Color.TRANSPARENT
                // The top end sits seven widths to the right of the bottom end, which gives the
                // slant. The lines move two widths per cycle, one full colour period, so each
                // restart lines up with the previous frame.
                val startX2 = bounds.left + (i + 3f) * width + t * width * 2 - bounds.width() / 8
                val stopX2 = bounds.left + (i - 4f) * width + t * width * 2 - bounds.width() / 8

                // The lines extend past the bounds by the offsets, and the clip in draw trims
                // them.
                canvas.drawLine(startX2, bounds.top.toFloat() - topOffset, stopX2, bounds.bottom.toFloat() + bottomOffset, paint)
                i++
            }
        }
    }


    override fun draw(canvas: Canvas) {
        val bounds = bounds
        if (isRunning) {
            val saveCount = canvas.save()
            canvas.clipRect(bounds)
            setStripes(canvas)
            setLeftLine(canvas)
            canvas.restoreToCount(saveCount)
        }

    }

    override fun run() {
        // With animated set to false, run does nothing, so no further frames are scheduled.
        if (animated) {
            invalidateSelf()
            val now = SystemClock.uptimeMillis()
            val nextFrameTime = now + FRAME_DELAY
            // Reschedules until the cycle ends. After that, running is cleared first so that start
            // skips stop and begins a fresh cycle.
            if (nextFrameTime < startTime + DURATION) {
                scheduleSelf(this, nextFrameTime)
            } else {
                running = false
                start()
            }
        }

    }


    /**
     * Alpha and colour filters are ignored, so colours come only from the constructor.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(cf: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        init()
    }

    override fun isRunning(): Boolean {
        return running
    }

    override fun start() {
        // Calling start while running first unschedules the pending frame, then restarts the cycle
        // from now.
        if (isRunning)
            stop()
        running = true
        startTime = SystemClock.uptimeMillis()
        invalidateSelf()
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY)
    }

    override fun stop() {
        unscheduleSelf(this)
        running = false
        invalidateSelf()

    }

    companion object {
        private const val STROKES_WIDTH = 40f
        private const val LEFT_LINE_WIDTH = 20
        private const val DURATION = 1000f
        private const val FRAME_DELAY = 16L
        private const val STRIPES = 50
    }
}
