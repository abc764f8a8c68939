/*
 * Gives action buttons one compact look, set once at construction: bold, centred, all-caps 12dp
 * text, no press animator, 20dp side padding and a 36dp minimum height.
 */
package app.ui.button

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import app.network.FontLoader
import com.pelnenex.androlinxo.platypus3000.R
import ui.button.StyledButton

abstract class BaseActionButton(
    context: Context,
    attrs: AttributeSet?,
) : StyledButton(context, attrs) {

    init {
        // DIP units keep the text size from following the user's font scale.
        super.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        typeface = FontLoader.loadFont(context, R.font.bold)
        isAllCaps = true
        gravity = Gravity.CENTER
        stateListAnimator = null

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val hPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics).toInt()
        setPadding(hPadding, 0, hPadding, 0)

        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36f, context.resources.displayMetrics).toInt()
        // View and TextView keep separate minimum heights, so both are set; at density 2.0 this
        // comes to 72px.
        minimumHeight = height
        minHeight = height
    }
}
