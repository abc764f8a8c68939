/*
 * Abstract ConstraintLayout base that inflates a cell layout into itself and exposes its three
 * text views through a ThreeLabelBinding. During construction it fills requiredText, optionalText
 * and optionalTextColor from the TwoLinesCell XML attributes. These values are only stored,
 * because this class writes none of them to a view.
 */
package ui.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.layout.bindings.ThreeLabelBinding
import com.pelnenex.androlinxo.platypus3000.R
import compat.ColorResolver

/**
 * UI Class to handle a 2 lines cell
 */
abstract class TwoLinesCellView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {
    /**
     * Inflating with attachToRoot true makes this view the parent, so findViewById finds the three
     * labels inside it.
     */
    val binding: ThreeLabelBinding = LayoutInflater.from(context).inflate(R.layout.twolinescell_default_layout, this, true).let {
        ThreeLabelBinding(it.findViewById(R.id.titleCellTextView), it.findViewById(R.id.detailCellTextView), it.findViewById(R.id.optionalCellTextView))
    }

    var requiredText: String = ""

    var optionalText: String? = null
    var optionalTextColor: Int? = null

    init {
        // Default size: full width, with the height of its content.
        layoutParams = LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        val styledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.TwoLinesCell)
        if (styledAttributes.hasValue(R.styleable.TwoLinesCell_requiredText)) {
            styledAttributes.getString(R.styleable.TwoLinesCell_requiredText)
        }
        // An absent attribute and a null string both give the empty string.
        requiredText = if (styledAttributes.hasValue(R.styleable.TwoLinesCell_requiredText))
            styledAttributes.getString(R.styleable.TwoLinesCell_requiredText) ?: "" else ""
        if (styledAttributes.hasValue(R.styleable.TwoLinesCell_optionalText)) {
            // The colour is read only when optionalText is present; if that attribute has no
            // colour set, DEFAULT_COLOR is resolved and used.
            optionalTextColor = styledAttributes.getColor(R.styleable.TwoLinesCell_optionalTextColor, ColorResolver.getColor(context, DEFAULT_COLOR))
            optionalText = styledAttributes.getString(R.styleable.TwoLinesCell_optionalText)
        } else {
            optionalText = null
        }
        // Recycled after the last read; the TypedArray must not be touched afterwards.
        styledAttributes.recycle()
    }

    companion object {
        @JvmField
        val DEFAULT_COLOR = R.color.primarySystem
    }
}
