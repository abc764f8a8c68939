/*
 * Shows a settings row with an editable text field, inflated from its own layout and bound to the
 * edit text, input layout and premium icon. The row can take an optional hint from XML. Callers
 * then set the text and input type through setValue and setInputType, both of which ignore null.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.pelnenex.androlinxo.featurebase.R

import app.binding.TextInputBinding
import androidx.viewbinding.ViewBindings

class SettingsLabelWithEditableLayout : RelativeLayout {

    var binding: TextInputBinding

    /**
     * The layout is inflated without attaching, then added as the single child. Each of the three
     * lookups throws NullPointerException with the missing resource name, so the layout must keep
     * editText, inputLayout and premiumIcon.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.settings_label_editable_layout,
            this, false
        )
        addView(view)
        binding = TextInputBinding(
            ViewBindings.findChildViewById(view, R.id.editText) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.editText)}"),
            ViewBindings.findChildViewById(view, R.id.inputLayout) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.inputLayout)}"),
            ViewBindings.findChildViewById(view, R.id.premiumIcon) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.premiumIcon)}")
        )

        // With null attrs, as when the row is built in code, no hint is set and the layout's own
        // hint stays.
        attrs?.let {
            val typedArray =
                context?.obtainStyledAttributes(attrs, R.styleable.SettingsLabelWithEditableLayout)

            typedArray?.getString(R.styleable.SettingsLabelWithEditableLayout_text_hint)?.let {
                binding.inputLayout.hint = it
            }
            // Recycling releases the typed array once the hint has been read; it must not be used
            // after this.
            typedArray?.recycle()
        }
        isClickable = true
    }

    /**
     * Null keeps the current text instead of clearing it; pass an empty string to clear the field.
     */
    fun setValue(oneValue: String?) {
        oneValue?.let {
            binding.editText.setText(it)
        }
    }

    /**
     * A null type keeps whatever input type the layout or an earlier call set.
     */
    fun setInputType(inputType: Int?) {
        inputType?.let {
            binding.editText.inputType = inputType
        }
    }
}
