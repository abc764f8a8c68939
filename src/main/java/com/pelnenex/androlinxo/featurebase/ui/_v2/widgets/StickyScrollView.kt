/*
 * Pins child views tagged "sticky" to the top while the content scrolls past them. Sticky views
 * are collected by walking the first child's hierarchy when views are added or layout runs, and
 * each scroll change picks the view to pin and how far the next sticky view pushes it up.
 * dispatchDraw redraws the pinned view over the content, and touch handling shifts event
 * coordinates so touches on that copy reach the real view. The tag suffixes "-hastransparancy" and
 * "-nonconstant" hide the original while pinned or redraw it every frame.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.widget.NestedScrollView
import kotlin.math.min

class StickyScrollView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyle: Int = android.R.attr.scrollViewStyle
) : NestedScrollView(context, set, defStyle) {
    /**
     * Once setClipToPadding has been called, onLayout stops forcing clippingToPadding to true.
     */
    private var clipToPaddingHasBeenSet = false
    /**
     * Decides where top padding is counted: when true it is added while drawing the pinned view,
     * when false it is added while measuring each sticky view's distance from the top.
     */
    private var clippingToPadding = false
    private var currentlyStickingView: View? = null
    /**
     * True while the current gesture stays inside the pinned view's area, so its events are
     * shifted onto the real view.
     */
    private var redirectTouchesToStickyView = false
    private var stickyViewLeftOffset = 0
    /**
     * Zero or negative: how far the pinned view is pushed up by the next sticky view.
     */
    private var stickyViewTopOffset = 0f
    /**
     * Redraws about every 16 ms while a -nonconstant view is pinned so the copy follows its
     * changing content; it reposts itself until the callbacks are removed.
     */
    private val invalidateRunnable = object : Runnable {
        override fun run() {
            invalidate()
            postDelayed(this, 16)
        }
    }
    /**
     * Reset to true after each ACTION_UP or ACTION_CANCEL; if the next event reaching onTouchEvent
     * is not a down, a synthetic down is sent first.
     */
    private var hasNotDoneActionDown = true
    private val stickyViews = ArrayList<View>()

    /**
     * Notify that the sticky attribute has been added or removed from one or more views in the
     * View hierarchy
     */
    fun notifyStickyAttributeChanged() {
        notifyHierarchyChanged()
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        // Each addView overload scans the new child so tags on it or its descendants are found
        // without waiting for the next layout.
        findStickyViews(child)
    }

    public override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (currentlyStickingView != null) {
            canvas.save()
            // scrollY moves the drawing to the visible top, and the negative offset lifts it as
            // the next sticky view arrives.
            canvas.translate(
                (paddingLeft + stickyViewLeftOffset).toFloat(),
                (stickyViewTopOffset + scrollY + if (clippingToPadding) paddingTop else 0).toFloat()
            )
            // Limits drawing to the pinned view's height; when clipping to padding, the top edge
            // moves down by the push-up amount so the lifted part is not drawn over the top
            // padding.
            canvas.clipRect(
                0f,
                if (clippingToPadding) -stickyViewTopOffset else 0f,
                (width - stickyViewLeftOffset).toFloat(),
                (currentlyStickingView?.height ?: 1).toFloat()
            )
            canvas.clipRect(
                0f,
                if (clippingToPadding) -stickyViewTopOffset else 0f,
                width.toFloat(),
                (currentlyStickingView?.height ?: 0).toFloat()
            )
            val tag = getStringTagForView(currentlyStickingView)
            // A -hastransparancy view is hidden in place while pinned, so it is shown only for
            // this draw and hidden again, leaving the copy as the only visible version.
            if (tag != null && tag.contains(FLAG_HASTRANSPARANCY)) {
                showView(currentlyStickingView)
                currentlyStickingView?.draw(canvas)
                hideView(currentlyStickingView)
            } else {
                currentlyStickingView?.draw(canvas)
            }
            canvas.restore()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Each gesture re-decides on ACTION_DOWN whether it targets the pinned view.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            redirectTouchesToStickyView = true
        }
        if (redirectTouchesToStickyView) {
            // While redirecting, each event is checked again against the pinned view's height plus
            // offset and its left and right edges; leaving that area ends redirection for the rest
            // of the gesture.
            redirectTouchesToStickyView = (currentlyStickingView != null)
            if (redirectTouchesToStickyView) {
                currentlyStickingView?.let { currentlyStickingView ->
                    redirectTouchesToStickyView =
                        if (ev.y <= currentlyStickingView.height + stickyViewTopOffset && ev.x >= getLeftForViewRelativeOnlyChild(
                                currentlyStickingView
                            ) && ev.x <= getRightForViewRelativeOnlyChild(
                                currentlyStickingView
                            )
                        ) java.lang.Boolean.TRUE else java.lang.Boolean.FALSE
                }
            }
        } else if (currentlyStickingView == null) {
            redirectTouchesToStickyView = false
        }
        currentlyStickingView?.let { currentlyStickingView ->
            if (redirectTouchesToStickyView) {
                // Moves y by the view's content top minus scrollY and offset; with top 500,
                // scrollY 600 and offset 0, a touch at y 20 becomes -80, which the scroll view
                // maps to content y 520, 20 px into the real view.
                ev.offsetLocation(
                    0f,
                    -1 * ((scrollY + stickyViewTopOffset) - getTopForViewRelativeOnlyChild(
                        currentlyStickingView
                    ))
                )
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Without an explicit setClipToPadding call, clipping to padding is assumed.
        if (!clipToPaddingHasBeenSet) {
            clippingToPadding = true
        }
        notifyHierarchyChanged()
    }

    public override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        doTheStickyThing()
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (redirectTouchesToStickyView) {
            // Adds back the amount dispatchTouchEvent subtracted, so the scroll handling sees the
            // event at its on-screen position.
            ev.offsetLocation(
                0f,
                (scrollY + stickyViewTopOffset) - getTopForViewRelativeOnlyChild(currentlyStickingView)
            )
        }
        if (ev.action == MotionEvent.ACTION_DOWN) {
            hasNotDoneActionDown = false
        }
        // If this view never received the gesture's down, a copy of the current event relabelled
        // ACTION_DOWN goes to super first and is then recycled.
        if (hasNotDoneActionDown) {
            val finalyEvent = MotionEvent.obtain(ev)
            finalyEvent.action = MotionEvent.ACTION_DOWN
            super.onTouchEvent(finalyEvent)
            finalyEvent.recycle()
            hasNotDoneActionDown = false
        }
        if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            hasNotDoneActionDown = true
        }
        return super.onTouchEvent(ev)
    }

    override fun setClipToPadding(clipToPadding: Boolean) {
        super.setClipToPadding(clipToPadding)
        clippingToPadding = clipToPadding
        clipToPaddingHasBeenSet = true
    }

    override fun addView(child: View) {
        super.addView(child)
        findStickyViews(child)
    }

    override fun addView(child: View, index: Int) {
        super.addView(child, index)
        findStickyViews(child)
    }

    override fun addView(child: View, width: Int, height: Int) {
        super.addView(child, width, height)
        findStickyViews(child)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        super.addView(child, params)
        findStickyViews(child)
    }

    private fun doTheStickyThing() {
        var viewThatShouldStick: View? = null
        var approachingView: View? = null
        // Sticky views at or above the visible top compete to stick and the lowest of them wins;
        // of those below it, the nearest becomes the approaching view.
        for (v in stickyViews) {
            val viewTop: Int =
                getTopForViewRelativeOnlyChild(v) - scrollY + if (clippingToPadding) 0 else paddingTop
            if (viewTop <= 0) {
                if (viewThatShouldStick == null || viewTop > getTopForViewRelativeOnlyChild(
                        viewThatShouldStick
                    ) - scrollY + if (clippingToPadding) 0 else paddingTop
                ) {
                    viewThatShouldStick = v
                }
            } else {
                if (approachingView == null || viewTop < getTopForViewRelativeOnlyChild(
                        approachingView
                    ) - scrollY + if (clippingToPadding) 0 else paddingTop
                ) {
                    approachingView = v
                }
            }
        }
        if (viewThatShouldStick != null) {
            stickyViewTopOffset = if (approachingView == null) {
                0f
            } else {
                // With height 48 and the approaching view's top at 30 the offset is -18; with its
                // top at 60 it is min(0, 12) = 0.
                min(
                    0,
                    getTopForViewRelativeOnlyChild(approachingView) - scrollY + (if (clippingToPadding) 0 else paddingTop) - viewThatShouldStick.height
                ).toFloat()
            }
            // Switching views restores the old view's visibility and stops its redraw loop before
            // the new view is pinned.
            if (viewThatShouldStick !== currentlyStickingView) {
                if (currentlyStickingView != null) {
                    stopStickingCurrentlyStickingView()
                }
                stickyViewLeftOffset =
                    getLeftForViewRelativeOnlyChild(viewThatShouldStick)
                startStickingView(viewThatShouldStick)
            }
        } else if (currentlyStickingView != null) {
            stopStickingCurrentlyStickingView()
        }
    }

    private fun findStickyViews(v: View?) {
        if (v == null) return
        // A child whose tag matches is added without searching inside it, so sticky views nested
        // in another sticky view are not collected.
        if (v is ViewGroup) {
            for (i in 0 until v.childCount) {
                val tag = getStringTagForView(v.getChildAt(i))
                if (tag != null && tag.contains(STICKY_TAG)) {
                    stickyViews.add(v.getChildAt(i))
                } else if (v.getChildAt(i) is ViewGroup) {
                    findStickyViews(v.getChildAt(i))
                }
            }
        } else {
            val tag = v.tag as String?
            if (tag != null && tag.contains(STICKY_TAG)) {
                stickyViews.add(v)
            }
        }
    }

    private fun getBottomForViewRelativeOnlyChild(view: View?): Int {
        view?.let {
            var child = it
            var bottom: Int = child.bottom
            while (child.parent !== getChildAt(0)) {
                child = child.parent as View
                bottom += child.bottom
            }
            return bottom
        } ?: kotlin.run {
            return 0
        }
    }

    private fun getLeftForViewRelativeOnlyChild(view: View?): Int {
        view?.let {
            var child = it
            var left: Int = child.left
            while (child.parent !== getChildAt(0)) {
                child = child.parent as View
                left += child.left
            }
            return left
        } ?: kotlin.run {
            return 0
        }
    }

    private fun getRightForViewRelativeOnlyChild(view: View?): Int {
        view?.let {
            var child = it
            var right: Int = child.right
            while (child.parent !== getChildAt(0)) {
                child = child.parent as View
                right += child.right
            }
            return right
        } ?: kotlin.run {
            return 0
        }
    }

    private fun getStringTagForView(v: View?): String? {
        // Any tag object is turned into text, so tags that are not strings are matched by their
        // toString form.
        return v?.tag?.toString()
    }

    private fun getTopForViewRelativeOnlyChild(view: View?): Int {
        view?.let {
            var child = it
            var top: Int = child.top
            // Adds each ancestor's top until the parent is the scroll view's first child; a view
            // at top 8 inside a row at top 16 gives 24.
            while (child.parent !== getChildAt(0)) {
                child = child.parent as View
                top += child.top
            }
            return top
        } ?: kotlin.run {
            return 0
        }
    }

    private fun hideView(v: View?) {
        // A zero-length alpha animation with fillAfter makes the view invisible while it keeps its
        // place in the layout.
        val anim: Animation = AlphaAnimation(1.0f, 0.0f)
        anim.duration = 0
        anim.fillAfter = true
        v?.startAnimation(anim)
    }

    private fun notifyHierarchyChanged() {
        if (currentlyStickingView != null) {
            stopStickingCurrentlyStickingView()
        }
        stickyViews.clear()
        findStickyViews(getChildAt(0))
        doTheStickyThing()
        invalidate()
    }

    private fun showView(v: View?) {
        val anim: Animation = AlphaAnimation(0.0f, 1.0f)
        anim.duration = 0
        anim.fillAfter = true
        v?.startAnimation(anim)
    }

    private fun startStickingView(viewThatShouldStick: View?) {
        currentlyStickingView = viewThatShouldStick
        if (currentlyStickingView != null) {
            var tag = getStringTagForView(viewThatShouldStick)
            if (tag != null && tag.contains(FLAG_HASTRANSPARANCY)) {
                hideView(currentlyStickingView)
            }
            tag = viewThatShouldStick?.tag as String
            // Only the -nonconstant flag starts the redraw loop; the first post runs
            // invalidateRunnable, which then reposts itself.
            if (tag.contains(FLAG_NONCONSTANT)) {
                post(invalidateRunnable)
            }
        }
    }

    private fun stopStickingCurrentlyStickingView() {
        var tag = getStringTagForView(currentlyStickingView)
        if (tag != null && tag.contains(FLAG_HASTRANSPARANCY)) {
            showView(currentlyStickingView)
        }
        currentlyStickingView = null
        removeCallbacks(invalidateRunnable)
    }

    companion object {
        const val FLAG_HASTRANSPARANCY = "-hastransparancy"
        const val FLAG_NONCONSTANT = "-nonconstant"
        /**
         * Matched as a substring of a view's tag, so one tag such as "sticky-nonconstant" both
         * marks a view and sets a flag.
         */
        const val STICKY_TAG = "sticky"
    }
}
