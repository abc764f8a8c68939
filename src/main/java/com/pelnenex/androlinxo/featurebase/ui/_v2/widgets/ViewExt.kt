/*
 * Raises a view's elevation with a short animation once the scroll container attached to it has
 * content scrolled above its top, and drops it back to zero at the top. Both overloads reset
 * elevation to zero first. The NestedScrollView one checks on every scroll change through the
 * shared private helper, while the RecyclerView one repeats the check inline and runs it only when
 * the scroll state changes.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets

import android.animation.ObjectAnimator
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

private fun updateElevation(
    view: View,
    scrollView: NestedScrollView?,
    scrollX: Int,
    scrollY: Int,
    oldScrollX: Int,
    oldScrollY: Int,
) {
    // canScrollVertically(-1) is true when content can still scroll up, so the view is not at the
    // top; a null scroll view counts as at the top.
    val newElevation = if (scrollView?.canScrollVertically(-1) == true) 10f else 0f
    if (view.elevation != newElevation) {
        val elevationAnimator = ObjectAnimator
            .ofFloat(
                view,
                "Elevation",
                newElevation
            )
        elevationAnimator.duration = 200
        elevationAnimator.start()
    }
}

fun View.elevateOnScroll(scrollView: NestedScrollView) {
        elevation = 0f
        // This replaces any scroll-change listener already set on the scroll view, whereas the
        // RecyclerView overload adds one.
        scrollView.setOnScrollChangeListener { view: NestedScrollView?, x: Int, y: Int, oldX: Int, oldY: Int ->
            updateElevation(
                this,
                view,
                x,
                y,
                oldX,
                oldY
            )
        }
    }

fun View.elevateOnScroll(recyclerView: RecyclerView?) {
    elevation = 0f
    recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
            super.onScrollStateChanged(view, newState)
            val newElevation = if (view.canScrollVertically(-1)) 10f else 0f
            if (elevation != newElevation) {
                val elevationAnimator = ObjectAnimator
                    .ofFloat(
                        this@elevateOnScroll,
                        "Elevation",
                        newElevation
                    )
                elevationAnimator.duration = 200
                elevationAnimator.start()
            }
        }
    })

}
