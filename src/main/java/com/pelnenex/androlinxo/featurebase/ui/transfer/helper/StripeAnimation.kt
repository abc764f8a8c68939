/*
 * Animates a repeating striped background across two ImageViews inside a FrameLayout. The
 * constructor sizes both views to cover the parent plus one tile and gives each a repeat-tiled
 * copy of the bitmap. start then slides each view left by one tile width forever, and reset stops
 * both.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.helper

import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import app.account.label.AnimationCallback
import app.tracking.data.BaseEncoder
import com.pelnenex.androlinxo.featurebase.R

class StripeAnimation(private val iv1: ImageView,
                      private val iv2: ImageView,
                      parentWidth: Int,
                      parentHeight: Int,
                      private val duration: Long,
                      private val callback: IStripeAnimation?) {

    private val BACKGROUND_SENDING: Int
    private val imgWidth: Int
    private var animatedViewWidth: Int = 0

    interface IStripeAnimation {
        fun animationStarted()
    }

    init {
        BACKGROUND_SENDING = R.drawable.ic_background_line_progress

        // Intrinsic width of the tile bitmap, which sets both the view width and the travel
        // distance.
        imgWidth = BaseEncoder.getDrawableCompat(BACKGROUND_SENDING)!!.intrinsicWidth


        animatedViewWidth = getAnimatedViewWidth(parentWidth, imgWidth)


        // Edits the existing FrameLayout params in place and reassigns them so the size change
        // takes effect. The view must already carry FrameLayout params for the cast to succeed.
        iv1.layoutParams = getLayoutParams(iv1, animatedViewWidth, parentHeight)
        fixBackgroundRepeat(iv1)

        iv2.layoutParams = getLayoutParams(iv2, animatedViewWidth, parentHeight)
        fixBackgroundRepeat(iv2)
    }

    private fun fixBackgroundRepeat(iv: ImageView) {
        val bd = BaseEncoder.getDrawableCompat(BACKGROUND_SENDING) as BitmapDrawable
        iv.background = bd
        // mutate keeps the tile mode change from reaching other drawables that share this bitmap's
        // state.
        bd.mutate()
        bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }

    private fun getAnimation(startX: Float, endX: Float): Animation {
        val animation = TranslateAnimation(
                Animation.ABSOLUTE, startX,
                Animation.ABSOLUTE, endX,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f
        )
        animation.interpolator = LinearInterpolator()
        // Linear timing and infinite repeats keep the stripes moving at a constant speed without
        // pauses.
        animation.repeatCount = Animation.INFINITE
        animation.duration = duration

        // Fires when the animation starts. A null callback is allowed; the listener then does nothing.
        animation.setAnimationListener(AnimationCallback(AnimationCallback.START) { callback?.animationStarted() })

        return animation
    }

    private fun getLayoutParams(iv: ImageView, width: Int, height: Int): FrameLayout.LayoutParams {
        val params = iv.layoutParams as FrameLayout.LayoutParams
        params.width = width
        params.height = height
        return params
    }

    fun reset() {
        iv1.clearAnimation()
        iv2.clearAnimation()
    }

    fun start() {

        // Each view moves left by one tile width plus a pixel. Because the background repeats
        // every tile, the jump back at each repeat matches the pattern.
        iv1.startAnimation(getAnimation(0f, (-imgWidth - 1).toFloat()))
        iv2.startAnimation(getAnimation(imgWidth.toFloat(), -1f))
    }

    // Smallest multiple of the image width covering the screen, plus one extra tile
    private fun getAnimatedViewWidth(screenWidth: Int, imgWidth: Int): Int {
        // For a 1080 px parent and 100 px tiles, the loop stops at 1100 and the result is 1200.
        var num = 0
        while (num < screenWidth) {
            num += imgWidth
        }

        return num + imgWidth
    }
}
