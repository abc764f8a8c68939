/*
 * Provides a base cell that inflates a two-label layout into itself. It binds the detail and title
 * labels into a TwoLabelBinding, and throws if either label is missing from the layout. The
 * constructor then sets full-width, wrap-content layout params and reads the cell's styled
 * attributes. The optional text and its color are kept in fields, with the color defaulting to
 * DEFAULT_TEXT_COLOR. setOneLineCellType later fills the two labels from a cell type's title and
 * detail.
 */
package ui.cell2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.layout.bindings.TwoLabelBinding
import compat.ColorResolver
import com.pelnenex.androlinxo.platypus3000.R
import androidx.viewbinding.ViewBindings

abstract class OneLineCell2 : ConstraintLayout {

    val binding : TwoLabelBinding
    /**
     * Both optional fields stay null unless the optionalText attribute is set.
     */
    var optionalTextColor : Int? = null
    var optionalText  : String? = null

    constructor(context: Context, set: AttributeSet?) : super(context, set) {

        // Inflating with this as parent but without attaching gives the layout params of this
        // parent, and addView then attaches the view.
        val v = LayoutInflater.from(context).inflate(R.layout.onelinecell_default_layout, this, false)
        addView(v)

        // The title label is only looked up once the detail label has been found
        val detail = ViewBindings.findChildViewById(v,R.id.detailCellTextView) as TextView?
        val title  = if ( detail != null )
            ViewBindings.findChildViewById(v,R.id.titleCellTextView) as TextView?
        else
            null
        // Report the first label that is missing from the layout
        if ( detail == null || title == null ) {
            // The error names the detail label when it is missing and otherwise the title label.
            val viewKey = if (detail == null) R.id.detailCellTextView else R.id.titleCellTextView
            val viewName = v.resources.getResourceName(viewKey)
            throw NullPointerException(
                "Missing required view with ID: $viewName"
            )
        }
        binding = TwoLabelBinding( detail, title )

        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val a = context.obtainStyledAttributes(set, R.styleable.OneLineCell)
        if ( a.hasValue(R.styleable.OneLineCell_requiredText) ) {
            a.getString(R.styleable.OneLineCell_requiredText)
        }
        // The color is read only when optional text is given, and it falls back to the resolved
        // DEFAULT_TEXT_COLOR.
        if ( a.hasValue(R.styleable.OneLineCell_optionalText) ) {
            optionalTextColor = a.getColor(R.styleable.OneLineCell_optionalTextColor, ColorResolver.getColor(context, DEFAULT_TEXT_COLOR))
            optionalText = a.getString(R.styleable.OneLineCell_optionalText)
        }
        // The TypedArray must be recycled after use, once all the attributes above have been read.
        a.recycle()
    }

    /** Shows the type's title on the left and its detail on the right. */
    fun setOneLineCellType(type: celltype.OneLineCellType) {
        binding.secondView.text = type.title
        binding.firstView.text = type.detail
    }

    companion object

    {
        // JvmField exposes the constant to Java as a plain static field.
        @JvmField
        val DEFAULT_TEXT_COLOR = R.color.primarySystem
    }

}
