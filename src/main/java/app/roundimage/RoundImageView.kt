/*
 * Draws an image inside a rounded square with a colored background, padded so that the image takes
 * imageRatio of the width. Each appearance setter stores its value and calls updateAppearance,
 * which resets the image and rebuilds the color filter and the background stroke and fill for the
 * enabled or disabled look. onSizeChanged installs the GradientDrawable background and the
 * padding. Background changes in updateAppearance reach the screen only while the background is a
 * GradientDrawable.
 */
package app.roundimage

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.pelnenex.androlinxo.platypus3000.R

open class RoundImageView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatImageView(context, attrs) {

    init {
        // Clipping to the outline lets the rounded background shape cut off the image corners too.
        clipToOutline = true
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    open var disabled: Boolean = false
        set(value) {
            field = value
            updateAppearance()
        }

    open var canvasColor: Int? = null
        set(value) {
            field = value
            updateAppearance()
        }

    open var imageTintColor: Int? = null
        set(value) {
            field = value
            updateAppearance()
        }

    open var image: Drawable? = null
        set(value) {
            field = value
            updateAppearance()
        }

    open var imageRatio: Float = DEFAULT_IMAGE_RATIO
        set(value) {
            field = value
            // The padding keeps the image in the middle imageRatio of the width. For example,
            // ratio 0.6 and width 100 give (1 - 0.6) / 2 * 100 = 20 pixels per side. Before layout
            // the width is 0, so the padding stays 0 until onSizeChanged recomputes it.
            val padding = ((1 - value) / 2 * width).toInt()
            super.setPadding(padding, padding, padding, padding)
            updateAppearance()
        }

    private fun updateAppearance() {
        // This calls super because the override below only assigns image, and that assignment
        // would call back into this method.
        super.setImageDrawable(image)
        // Disabled look: the image is tinted with the secondary system color, and a
        // GradientDrawable background gets a 1 dp stroke in that color and the quaternary system
        // fill.
        if (disabled) {
            val roundColor = ContextCompat.getColor(context, R.color.secondarySystem)
            colorFilter = null
            colorFilter = PorterDuffColorFilter(roundColor, PorterDuff.Mode.SRC_ATOP)
            (background as? GradientDrawable)?.run {
                setStroke(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        1f, context.resources.displayMetrics
                    ).toInt(),
                    roundColor
                )
                color = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.quaternarySystem))
            }
        } else {
            // Enabled look: the tint is cleared unless imageTintColor is set, and the stroke width
            // is reset to 0. The fill is replaced only when canvasColor is set, so a null
            // canvasColor leaves whatever fill was there before.
            colorFilter = null
            imageTintColor?.let {
                colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP)
            }
            (background as? GradientDrawable)?.setStroke(0, 0)
            canvasColor?.let {
                (background as? GradientDrawable)?.run {
                    color = ColorStateList.valueOf(it)
                }
            }
        }
    }

    /**
     * Routes outside image changes through image, so each new drawable passes through
     * updateAppearance and gets the current tint.
     */
    override fun setImageDrawable(newDrawable: Drawable?) {
        image = newDrawable
    }

    /**
     * Recomputes the padding from the new width and replaces the background with a fresh rounded
     * rectangle whose corner radius is a quarter of the width; for example, width 80 gives radius
     * 20. The disabled or enabled stroke and fill are rebuilt here too.
     */
    final override fun onSizeChanged(xNew: Int, yNew: Int, xOld: Int, yOld: Int) {
        super.onSizeChanged(xNew, yNew, xOld, yOld)
        val imageRatioDifference = (1 - imageRatio) / 2
        val padding = (imageRatioDifference * width).toInt()
        super.setPadding(padding, padding, padding, padding)
        if (disabled) {
            val roundColor = ContextCompat.getColor(context, R.color.secondarySystem)
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = width / 4f
                setStroke(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        1f, context.resources.displayMetrics
                    ).toInt(),
                    roundColor
                )
                color = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.quaternarySystem))
            }
        } else {
            // Without a canvasColor, the fresh background keeps GradientDrawable's default fill,
            // and it has no stroke.
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = width / 4f
                canvasColor?.let {
                    color = ColorStateList.valueOf(it)
                }
            }
        }
    }

    companion object {
        /**
         * With 0.6, the image gets 60 percent of the width and each side keeps 20 percent as
         * padding.
         */
        val DEFAULT_IMAGE_RATIO: Float = 0.6f
    }
}
