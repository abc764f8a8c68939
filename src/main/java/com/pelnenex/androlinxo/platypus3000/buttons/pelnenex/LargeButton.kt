/*
 * Styles a button with 15dp bold, centered, mixed-case text, no state list animator, match-parent
 * width and a 45dp minimum height.
 */
package com.pelnenex.androlinxo.platypus3000.buttons.pelnenex

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import app.network.FontLoader
import com.pelnenex.androlinxo.platypus3000.R
import ui.button.StyledButton

open class LargeButton(context: Context, attrs: AttributeSet?) : StyledButton(context, attrs) {

    init {
        super.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        super.setTypeface(FontLoader.loadFont(getContext(), R.font.bold))
        isAllCaps = false
        gravity = Gravity.CENTER

        // Setting this to null drops the state list animator, so state changes such as a press run
        // no view animation.
        stateListAnimator = null

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45f, getContext().resources.displayMetrics).toInt()
        )

        // The 45dp value is converted to pixels by screen density, for example 90px at density
        // 2.0, and both the View and TextView minimum heights get it.
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45f, getContext().resources.displayMetrics).toInt()
        minimumHeight = height
        minHeight = height
    }
}
