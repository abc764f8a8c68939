/*
 * Builds an action button with a trailing arrow icon whose tint follows the button style.
 * Construction sets the icon, text, size and padding. Assigning style passes the value to
 * StyledButton and then recolours the icon through setActionDrawableTint. The style initializer
 * writes the field without running the setter, so the icon is tinted only once style is assigned.
 */
package app.ui.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import app.network.FontLoader
import com.pelnenex.androlinxo.platypus3000.R
import compat.ColorResolver
import ui.button.StyledButton
import buttons.ButtonStyle

abstract class StyledActionButton(
    context: Context,
    attrs: AttributeSet?,
) : StyledButton(context, attrs) {

    override var style: ButtonStyle = ButtonStyle.POSITIVE
        set(value) {
            field = value
            super.style = value
            setActionDrawableTint(value)
        }

    init {
        // mutate() gives this button its own drawable state, so tinting it does not change other
        // users of the same resource.
        val drawable: Drawable? = ColorResolver.getDrawable(context, R.drawable.ic_next)?.mutate()
        drawable?.let {
            val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics).toInt()
            it.setBounds(0, 0, size, size)
        }
        // setCompoundDrawables uses the bounds set above; if the drawable is missing, no icon is
        // shown.
        setCompoundDrawables(null, null, drawable, null)
        compoundDrawablePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()

        super.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        typeface = FontLoader.loadFont(context, R.font.bold)
        isAllCaps = true
        gravity = Gravity.CENTER
        stateListAnimator = null

        val buttonHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36f, context.resources.displayMetrics).toInt()
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            buttonHeight
        )
        // The right padding is 12dp against 20dp on the left, on the side next to the icon.
        setPadding(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics).toInt(), 0,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt(), 0
        )
        minimumHeight = buttonHeight
        minHeight = buttonHeight
    }

    private fun setActionDrawableTint(style: ButtonStyle) {
        // POSITIVE and NEUTRAL share one color, and both dark styles share another.
        val tintColor = when (style) {
            ButtonStyle.POSITIVE -> ColorResolver.getColor(context, R.color.primarySystem)
            ButtonStyle.NEUTRAL -> ColorResolver.getColor(context, R.color.primarySystem)
            ButtonStyle.POSITIVE_LITE -> ColorResolver.getColor(context, R.color.quaternaryPositive)
            ButtonStyle.NEGATIVE -> ColorResolver.getColor(context, R.color.primaryNegative)
            ButtonStyle.POSITIVE_DARK -> ColorResolver.getColor(context, R.color.primaryPremium)
            ButtonStyle.POSITIVE_LITE_DARK -> ColorResolver.getColor(context, R.color.primaryPremium)
            // The styles of the plain buttons share the POSITIVE tint.
            else -> ColorResolver.getColor(context, R.color.primarySystem)
        }
        // valueOf gives one colour for every state, so pressed or disabled buttons keep the same
        // icon tint; for example, NEGATIVE gives primaryNegative.
        super.setCompoundDrawableTintList(ColorStateList.valueOf(tintColor))
    }
}
