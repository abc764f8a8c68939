/*
 * Base for buttons whose fill, pressed ripple and text color follow a ButtonStyle. At construction
 * the backgroundStyle XML attribute is read and mapped to a style. setStyle records the style and
 * then rebuilds the background and the text color, so calling it later restyles the button in
 * place. The background is a rounded shape inside a ripple whose color switches to the pressed
 * shade, and disabled buttons are drawn faded.
 */
package app.theme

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

abstract class StyledButton
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : AppCompatButton(context, attrs) {
        // Declared before the init block so it is set before init calls setStyle. Property
        // initializers and init blocks run in source order, so placing it after init would reset
        // the style to STANDARD after the XML styling had been applied.
        private var currentStyle = ButtonStyle.STANDARD
        open val style: ButtonStyle
            get() = currentStyle

        // Open so subclasses can extend it; both drawing helpers read only the value passed in,
        // not currentStyle.
        open fun setStyle(value: ButtonStyle) {
            currentStyle = value
            setBackground(value)
            setTextColor(value)
        }

        init {
            val array = context.obtainStyledAttributes(attrs, R.styleable.BaseButton)
            // unknown values keep the current style
            when (array.getInt(R.styleable.BaseButton_backgroundStyle, 0)) {
                0 -> setStyle(ButtonStyle.NEUTRAL)
                1 -> setStyle(ButtonStyle.STANDARD)
                2 -> setStyle(ButtonStyle.POSITIVE)
                3 -> setStyle(ButtonStyle.NEGATIVE)
                4 -> setStyle(ButtonStyle.PREMIUM)
                5 -> setStyle(ButtonStyle.PREMIUM_WEALTH)
            }
            // The TypedArray must be recycled once it has been read and must not be used after
            // this.
            array.recycle()
        }

        private fun setBackground(buttonStyle: ButtonStyle) {
            val normalColor: Int
            val pressedColor: Int
            // The when covers every ButtonStyle, because both colors must be assigned before they
            // are used below. Adding a style therefore fails to compile until it gets colors here
            // and in setTextColor. POSITIVE and NEGATIVE use the same color for both states.
            when (buttonStyle) {
                ButtonStyle.POSITIVE -> {
                    normalColor = ColorResolver.getColor(context, R.color.primaryPositive)
                    pressedColor = ColorResolver.getColor(context, R.color.primaryPositive)
                }
                ButtonStyle.NEGATIVE -> {
                    normalColor = ColorResolver.getColor(context, R.color.primaryNegative)
                    pressedColor = ColorResolver.getColor(context, R.color.primaryNegative)
                }
                ButtonStyle.STANDARD -> {
                    normalColor = ColorResolver.getColor(context, R.color.quaternarySystem)
                    pressedColor = ColorResolver.getColor(context, R.color.tertiarySystem)
                }
                ButtonStyle.NEUTRAL -> {
                    normalColor = ColorResolver.getColor(context, R.color.tertiarySystem)
                    pressedColor = ColorResolver.getColor(context, R.color.tertiaryBordersSystem)
                }
                ButtonStyle.PREMIUM -> {
                    normalColor = ColorResolver.getColor(context, R.color.secondaryPremium)
                    pressedColor = ColorResolver.getColor(context, R.color.secondaryPressedButtonPremium)
                }
                ButtonStyle.PREMIUM_WEALTH -> {
                    normalColor = ColorResolver.getColor(context, R.color.primaryPositive)
                    pressedColor = ColorResolver.getColor(context, R.color.tertiaryPositive)
                }
            }
            // A state list takes the first row that matches. The pressed row comes first and the
            // empty row matches every state as the fallback, so this order must stay.
            val colorStateList =
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(),
                    ),
                    intArrayOf(
                        pressedColor,
                        normalColor,
                    ),
                )
            // With a null mask the ripple is clipped to the rounded shape beneath it, so the
            // effect does not spill past the corners.
            val rippleDrawable =
                RippleDrawable(
                    colorStateList,
                    GradientDrawable().apply {
                        setColor(ColorStateList.valueOf(normalColor))
                        // 30 dp is converted to pixels for the current screen, for example 60 px
                        // at density 2.0.
                        cornerRadius =
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                30f,
                                context.resources.displayMetrics,
                            )
                    },
                    null,
                )
            background = rippleDrawable
        }

        private fun setTextColor(buttonStyle: ButtonStyle) {
            val color: Int =
                when (buttonStyle) {
                    ButtonStyle.STANDARD ->
                        ColorResolver
                            .getColor(
                                context,
                                R.color.primarySystem,
                            )
                    ButtonStyle.POSITIVE ->
                        ColorResolver
                            .getColor(
                                context,
                                R.color.quaternaryPositive,
                            )
                    ButtonStyle.NEGATIVE ->
                        ColorResolver
                            .getColor(
                                context,
                                R.color.tertiaryNegative,
                            )
                    ButtonStyle.NEUTRAL ->
                        ColorResolver
                            .getColor(
                                context,
                                R.color.primarySystem,
                            )
                    ButtonStyle.PREMIUM ->
                        ColorResolver
                            .getColor(
                                context,
                                R.color.quaternarySystem,
                            )
                    ButtonStyle.PREMIUM_WEALTH ->
                        ColorResolver
                            .getColor(
                                context,
                                R.color.quaternaryPositive,
                            )
                }
            // Calls the inherited Int overload of setTextColor, not this helper again, because the
            // argument is a color Int.
            setTextColor(color)
        }

        // Fades the whole view to 40% opacity when disabled and restores full opacity when
        // enabled, replacing any alpha set elsewhere.
        override fun setEnabled(enabled: Boolean) {
            super.setEnabled(enabled)
            if (enabled) {
                setAlpha(1.0f)
            } else {
                setAlpha(0.4f)
            }
        }
    }
