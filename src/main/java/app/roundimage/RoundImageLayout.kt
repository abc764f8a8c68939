/*
 * Wraps a RoundImageView that fills this ConstraintLayout and forwards the disabled flag, color
 * and image to it. Setting color gives the view a faint background fill of that color and tints
 * the image with the same color at full strength.
 */
package app.roundimage

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils

abstract class RoundImageLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val roundImageView = RoundImageView(context, null)

    init {
        // The child is added with match-parent width and height, so the round image always covers
        // the whole layout.
        super.addView(
            roundImageView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
            ),
        )
    }

    open fun setDisabled(isDisabled: Boolean) {
        roundImageView.disabled = isDisabled
    }

    open var color: Int = 0
        set(value) {
            field = value
            // An alpha of 38 out of 255 makes the fill about 15 percent opaque; for example,
            // 0xFF2196F3 becomes 0x262196F3.
            roundImageView.canvasColor = ColorUtils.setAlphaComponent(value, 38)
            roundImageView.imageTintColor = value
        }

    open var image: Drawable? = null
        set(value) {
            field = value
            roundImageView.image = value
        }
}
