/*
 * Paints an oval GradientDrawable as its background and stacks a full-size image view under a
 * full-size text view; the setters colour the disc, set or tint the icon, or set the text.
 */
package com.pelnenex.androlinxo.featurebase.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * A round badge holding either a short text (a count) or an icon, on a coloured disc.
 */
class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Kept as a field so setBackgroundColorResId recolours the same drawable the view shows as its
     * background.
     */
    private val disc = GradientDrawable().apply { shape = GradientDrawable.OVAL }
    private val imageView = ImageView(context)
    private val textView = TextView(context)

    init {
        background = disc
        textView.gravity = Gravity.CENTER
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        // Added last, so the text draws over the image when both are set.
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }

    /**
     * Takes a colour resource id, not a colour value; an unknown id makes getColor throw.
     */
    fun setBackgroundColorResId(colorResId: Int) {
        disc.setColor(ContextCompat.getColor(context, colorResId))
    }

    fun setImageResId(drawableResId: Int) {
        imageView.setImageResource(drawableResId)
    }

    fun setTintColorImageResId(colorResId: Int) {
        imageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorResId))
    }
}
