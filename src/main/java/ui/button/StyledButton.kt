/*
 * Gives an abstract AppCompatButton a colour scheme chosen by a ButtonStyle: setting style builds
 * a rounded ripple background and sets the text colour for that style. The constructor reads the
 * backgroundStyle attribute from the layout and applies the matching style through the same
 * setter. Disabling the button dims the whole view to 40% opacity.
 */
package ui.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatButton
import buttons.ButtonStyle
import compat.ColorResolver
import com.pelnenex.androlinxo.platypus3000.R

abstract class StyledButton(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatButton(context, attrs) {

    /**
     * Backing value for style. The getter reports STANDARD, but its colours are not applied until
     * the setter runs.
     */
    private var buttonStyle: ButtonStyle = ButtonStyle.STANDARD

    /**
     * The setter is the only place colours are applied, so assigning the same value again rebuilds
     * the background.
     */
    open var style: ButtonStyle
        get() = buttonStyle
        set(value) {
            buttonStyle = value
            setBackground(value)
            setTextColor(value)
        }

    init {

        val array = context.obtainStyledAttributes(attrs, R.styleable.BaseButton)

        // Unknown attribute values leave the default style without applying it
        val button = when (array.getInt(R.styleable.BaseButton_backgroundStyle, 0)) {
            // An absent attribute reads as the default 0, so a button without backgroundStyle gets
            // NEUTRAL colours applied.
            0 -> ButtonStyle.NEUTRAL
            1 -> ButtonStyle.STANDARD
            2 -> ButtonStyle.POSITIVE
            3 -> ButtonStyle.NEGATIVE
            4 -> ButtonStyle.PREMIUM
            5 -> ButtonStyle.PREMIUM_WEALTH
            else -> null
        }

        if (button != null) {
            // Goes through the setter so the background and text colour are set during
            // construction.
            this.style = button
        }

        // Returns the TypedArray to the framework, so it must not be read after this call.
        array.recycle()
    }

    private fun setBackground(buttonStyle: ButtonStyle) {
        // Resting colour. The rounded shape is filled with it in every state, so pressed feedback
        // comes only from the ripple.
        val mainBackgroundColor = when (buttonStyle) {
            ButtonStyle.NEUTRAL -> ColorResolver.getColor(context, R.color.quaternarySystem)
            ButtonStyle.STANDARD -> ColorResolver.getColor(context, R.color.tertiarySystem)
            ButtonStyle.POSITIVE -> ColorResolver.getColor(context, R.color.secondaryPositive)
            ButtonStyle.NEGATIVE -> ColorResolver.getColor(context, R.color.secondaryNegative)
            ButtonStyle.PREMIUM -> ColorResolver.getColor(context, R.color.secondaryPremium)
            ButtonStyle.PREMIUM_WEALTH -> ColorResolver.getColor(context, R.color.primaryPositive)
            // The action-button styles of the shared enum look like STANDARD here.
            else -> ColorResolver.getColor(context, R.color.tertiarySystem)
        }

        // Pressed colour, which the ripple uses while the button is pressed.
        val secondaryBackgroundColor = when (buttonStyle) {
            ButtonStyle.NEUTRAL -> ColorResolver.getColor(context, R.color.tertiarySystem)
            ButtonStyle.STANDARD -> ColorResolver.getColor(context, R.color.tertiaryBordersSystem)
            ButtonStyle.POSITIVE -> ColorResolver.getColor(context, R.color.secondaryPressedButtonPositive)
            ButtonStyle.NEGATIVE -> ColorResolver.getColor(context, R.color.secondaryPressedButtonNegative)
            ButtonStyle.PREMIUM -> ColorResolver.getColor(context, R.color.secondaryPressedButtonPremium)
            ButtonStyle.PREMIUM_WEALTH -> ColorResolver.getColor(context, R.color.tertiaryPositive)
            // The action-button styles of the shared enum look like STANDARD here.
            else -> ColorResolver.getColor(context, R.color.tertiaryBordersSystem)
        }

        // A state list picks the first entry whose states all apply, and the empty set matches
        // anything. The pressed entry must therefore come first, or it would never be chosen.
        val colorSelector = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf()
            ),
            intArrayOf(
                secondaryBackgroundColor,
                mainBackgroundColor
            )
        )

        val gradientDrawable = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(mainBackgroundColor))
            // 5 dp converted to pixels for this screen, for example 10 px at density 2.0.
            cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                context.resources.displayMetrics
            )
        }

        // RippleDrawable
        val rippleDrawable = RippleDrawable(
            colorSelector,
            gradientDrawable,
            null
        )

        // With a null mask, the ripple is masked by the content layer, so it stays inside the
        // rounded shape.
        background = rippleDrawable
    }

    private fun setTextColor(buttonStyle: ButtonStyle) {
        val textColor = when (buttonStyle) {
            ButtonStyle.NEUTRAL -> ColorResolver.getColor(context, R.color.primarySystem)
            ButtonStyle.STANDARD -> ColorResolver.getColor(context, R.color.primarySystem)
            ButtonStyle.POSITIVE -> ColorResolver.getColor(context, R.color.quaternaryPositive)
            ButtonStyle.NEGATIVE -> ColorResolver.getColor(context, R.color.tertiaryNegative)
            ButtonStyle.PREMIUM -> ColorResolver.getColor(context, R.color.primaryPremium)
            ButtonStyle.PREMIUM_WEALTH -> ColorResolver.getColor(context, R.color.wealthPremium)
            // The action-button styles of the shared enum look like STANDARD here.
            else -> ColorResolver.getColor(context, R.color.primarySystem)
        }

        // Calls the inherited setTextColor(Int) overload rather than this private method, because
        // the argument is a colour int.
        this.setTextColor(textColor)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Alpha scales the background and text together, and re-enabling restores full opacity.
        if (enabled)
            this.alpha = 1.0f
        else
            this.alpha = 0.4f
    }
}
