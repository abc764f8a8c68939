/*
 * Abstract ConstraintLayout drawn as a card. refreshAppearance picks a shadowed or inset
 * background, tints it with canvasColor using MULTIPLY, and sets fixed dp padding. It runs from
 * init and again whenever canvasColor or shadowEnabled is assigned.
 */
package app.ui.card

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import compat.ColorResolver as ResourceUtil

import com.pelnenex.androlinxo.platypus3000.R

abstract class CardLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    open var canvasColor = Color.WHITE
        set(@ColorInt value) {
            field = value
            refreshAppearance()
        }

    open var shadowEnabled: Boolean = true
        set(value) {
            field = value
            refreshAppearance()
        }

    init {
        refreshAppearance()
    }

    fun refreshAppearance() {
        background = null
        background = ResourceUtil.getDrawable(
            context,
            if (shadowEnabled) R.drawable.card_pelnenex_shadow else R.drawable.card_pelnenex_background_with_insets
        )
        background.clearColorFilter()
        // MULTIPLY scales each drawable channel by the color's channel, so white, the default,
        // leaves the drawable unchanged.
        background.setColorFilter(canvasColor, PorterDuff.Mode.MULTIPLY)
        // Padding is 12dp left and right, 6dp top and 12dp bottom; at density 3.0 that is 36, 18,
        // 36 and 36 px.
        val top6 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics).toInt()
        val bottom12 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt()
        val start12 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt()
        val end12 = start12
        super.setPadding(start12, top6, end12, bottom12)
    }
}
