/*
 * Turns a StyledButton into an underlined text link: bold 14dp text in the primarySystem colour
 * with no background, padding or minimum size, so it takes only the room its text needs.
 */
package app.ui.button

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import app.network.FontLoader
import ui.button.StyledButton
import com.pelnenex.androlinxo.platypus3000.R
import compat.ColorResolver
import buttons.ButtonStyle

abstract class TextLinkButton(
    context: Context,
    attrs: AttributeSet?,
) : StyledButton(context, attrs) {

    override var style: ButtonStyle = ButtonStyle.NEUTRAL
        set(value) {
            // Every style gives the same look: the value is stored but not passed to super.style,
            // and the link style is applied again.
            field = value
            applyLinkStyle()
        }

    init {
        applyLinkStyle()
    }

    fun applyLinkStyle() {
        super.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        super.setTextColor(ColorResolver.getColor(context, R.color.primarySystem))
        typeface = FontLoader.loadFont(context, R.font.bold)
        isAllCaps = false
        // OR keeps the other paint flags, so repeated calls leave them unchanged.
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG

        stateListAnimator = null
        background = null
        super.setPadding(0, 0, 0, 0)
        minWidth = 0
        minimumWidth = 0
        minHeight = 0
        minimumHeight = 0
    }
}
