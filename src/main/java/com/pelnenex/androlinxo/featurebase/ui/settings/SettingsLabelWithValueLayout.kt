/*
 * Shows a label and a value side by side in a settings row, bound through TwoTextHolder where
 * firstText holds the label and secondText the value. Both can come from XML attributes. After
 * construction, only the value is changed, through setValue for text and setColorValue for color.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.pelnenex.androlinxo.featurebase.R

import app.binding.TwoTextHolder
import androidx.viewbinding.ViewBindings

class SettingsLabelWithValueLayout : RelativeLayout {

    var binding: TwoTextHolder

    /**
     * Inflation and binding follow the same pattern as the editable row. A layout missing tvLabel
     * or tvValue makes construction throw NullPointerException naming that id.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.settings_label_value_layout,
            this, false
        )
        addView(view)
        binding = TwoTextHolder(
            ViewBindings.findChildViewById(view, R.id.tvLabel) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvLabel)}"),
            ViewBindings.findChildViewById(view, R.id.tvValue) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvValue)}")
        )

        // Any attribute absent from XML leaves the matching text as the inflated layout defines
        // it.
        attrs?.let {
            val typedArray =
                context?.obtainStyledAttributes(attrs, R.styleable.SettingsLabelWithValueLayout)

            typedArray?.getString(R.styleable.SettingsLabelWithValueLayout_text_label)
                ?.let { labelText ->
                    binding.firstText.text = labelText
                }
            // The text_value attribute only seeds the value; setValue can replace it later.
            typedArray?.getString(R.styleable.SettingsLabelWithValueLayout_text_value)
                ?.let { labelText ->
                    binding.secondText.text = labelText
                }
            typedArray?.recycle()
        }
        isClickable = true
    }

    /**
     * Null is ignored, so a row cannot be blanked with null; pass an empty string instead.
     */
    fun setValue(oneValue: String?) {
        oneValue?.let {
            binding.secondText.text = it
        }
    }

    /**
     * This takes a resolved color int, such as an ARGB value, as setTextColor(int) does, not a
     * color resource id.
     */
    fun setColorValue(color: Int) {
        binding.secondText.setTextColor(color)
    }
}
