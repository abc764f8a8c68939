/*
 * Abstract ConstraintLayout drawn as one segment of a stack of card cells, with its shadow
 * background and padding chosen by a CardPosition. Setting position swaps the drawable and resets
 * the padding. Init reads the CardCell_position XML attribute once and assigns the matching
 * position, so a cell is styled even when the attribute is absent.
 */
package app.ui.card

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import compat.ColorResolver as ResourceUtil
import cards.CardPosition

import com.pelnenex.androlinxo.platypus3000.R

abstract class CardCell2(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Every assignment, including the one in init, applies the background and padding for the new
     * position again.
     */
    open var position: CardPosition = CardPosition.UNIQUE
        set(value) {
            field = value
            setBackground(value)
            setPadding(value)
        }

    init {
        // Captured before the attribute is read, so that value 0 can assign it again; that
        // assignment runs the setter and applies the default UNIQUE look.
        val defaultPosition = position

        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Maps the CardCell_position attribute to a CardPosition
        val a = context.obtainStyledAttributes(attrs, R.styleable.CardCell)
        // A missing attribute reads as 0. Any value outside 0 to 3 matches no branch, so the
        // setter never runs here.
        val styledPosition = a.getInt(R.styleable.CardCell_position, 0)
        when (styledPosition) {
            0 -> position = defaultPosition
            1 -> position = CardPosition.FIRST
            2 -> position = CardPosition.CENTER
            3 -> position = CardPosition.LAST
        }
        a.recycle()
    }

    private fun setBackground(position: CardPosition) {
        val drawable = when (position) {
            CardPosition.FIRST -> ResourceUtil.getDrawable(context, R.drawable.cardcell_pelnenex_top_shadow)
            CardPosition.CENTER -> ResourceUtil.getDrawable(context, R.drawable.cardcell_pelnenex_center_shadow)
            CardPosition.LAST -> ResourceUtil.getDrawable(context, R.drawable.cardcell_pelnenex_bottom_shadow)
            CardPosition.UNIQUE -> ResourceUtil.getDrawable(context, R.drawable.cardcell_pelnenex_full_shadow)
        }
        background = drawable
    }

    private fun setPadding(position: CardPosition) {
        // Horizontal padding is 12dp on both sides; at density 2.0 that is 24px, truncated by
        // toInt.
        val defaultHorizontalSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt()
        val left = defaultHorizontalSpacing
        // There is top inset only where a stack starts (FIRST, UNIQUE) and bottom inset only where
        // it ends (LAST, UNIQUE), so CENTER cells get no vertical padding.
        val top = when (position) {
            CardPosition.FIRST -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics).toInt()
            CardPosition.CENTER -> 0
            CardPosition.LAST -> 0
            CardPosition.UNIQUE -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics).toInt()
        }
        val right = defaultHorizontalSpacing
        val bottom = when (position) {
            CardPosition.FIRST -> 0
            CardPosition.CENTER -> 0
            CardPosition.LAST -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()
            CardPosition.UNIQUE -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()
        }
        super.setPadding(left, top, right, bottom)
    }
}
