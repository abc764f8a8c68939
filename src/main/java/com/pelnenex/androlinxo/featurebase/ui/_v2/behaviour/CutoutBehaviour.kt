/*
 * On API 28 and later, checks the window's display cutout: when it has any bounding rects, the
 * view is hidden and the window may draw into short-edge cutouts. On start it checks the current
 * root insets once, then installs a decor-view insets listener that repeats the check on every
 * dispatch. On stop the listener is removed. If the weakly held context is gone, each step does
 * nothing.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour

import android.os.Build
import android.view.DisplayCutout
import android.view.View

import androidx.annotation.RequiresApi
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.receiver.Context2

import logging.AppLogger

import java.lang.ref.WeakReference

class CutoutBehaviour(private val contextRef: WeakReference<Context2>,
                      val stealthBarText: View?)
    : LifecycleObserver {

    private var notchScreen = false

    private fun determineNotchScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val act = contextRef.get()
            // Returning the view's default handling keeps normal inset layout working alongside
            // the cutout check.
            act?.window?.decorView?.setOnApplyWindowInsetsListener { view, windowInsets ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    updateCutoutDisplay(windowInsets.displayCutout)
                }
                return@setOnApplyWindowInsetsListener view.onApplyWindowInsets(windowInsets)
            }
        }
    }

    private fun initCutoutDisplay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            contextRef.get()?.window?.decorView?.rootWindowInsets?.displayCutout?.let {
                updateCutoutDisplay(it)
            }
        }
    }

    @RequiresApi(api = 28)
    private fun updateCutoutDisplay(cutout: DisplayCutout?) {
        AppLogger.logger.log("cutout $cutout")
        // A null cutout or empty rect list counts as 0, so nothing changes.
        if (cutout?.boundingRects?.size ?: 0 > 0) {
            notchScreen = true
            stealthBarText?.visibility = View.INVISIBLE

            val window = contextRef.get()?.window
            // The modified attributes are reassigned to the window so the new cutout mode takes
            // effect.
            window?.attributes?.let {
                it.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window?.attributes = it
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun initHelper() {
        initCutoutDisplay()
        determineNotchScreen()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumeHelper() {
        // Below API 27 the view is shown again on each resume.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            stealthBarText?.visibility = View.VISIBLE
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopHelper() {
        // Clears the listener; the next ON_START installs it again.
        contextRef.get()?.window?.decorView?.setOnApplyWindowInsetsListener(null)
    }

}
