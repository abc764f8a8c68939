/*
 * Inflates a layout into this LinearLayout, checks that it holds both a badge view and a text
 * view, and wraps the text view in a binding. It then shows the text read from the stvl_text XML
 * attribute.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.SingleTextBinding
import android.view.View
import androidx.viewbinding.ViewBindings
import com.pelnenex.androlinxo.components.ui.menu.PelnenexBottomNavigationBadgeLayout
import com.pelnenex.androlinxo.featurebase.R

class SettingsTextViewLayout(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs){

    var binding: SingleTextBinding

    private var itemText: String = ""

    init {
        // Inflated with attachToRoot false, so the root is added explicitly on the next line as
        // this layout's only inflated child.
        val view = LayoutInflater.from(context).inflate(R.layout.v2_settings_textview_layout, this, false)
        addView(view)
        // The badge and the text view are both required by the layout
        var missingId = R.id.badge
        var settingsText: TextView? = null
        // missingId tracks the last ID looked up, so the exception names whichever view was absent
        // first: the badge, or else the text view.
        if (ViewBindings.findChildViewById<View>(view, missingId) as PelnenexBottomNavigationBadgeLayout? != null) {
            missingId = R.id.settings_text
            settingsText = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
        }
        if (settingsText == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        binding = SingleTextBinding(settingsText)

        init(context, attrs)

    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context?.obtainStyledAttributes(it, R.styleable.SettingsTextViewLayout)
            if (typedArray != null) {
                // A missing attribute yields null, which becomes the empty string, so the text
                // view is set to empty text instead of keeping whatever the layout gave it.
                itemText = typedArray.getString(R.styleable.SettingsTextViewLayout_stvl_text) ?: ""
            }

            typedArray?.recycle()
        }


        setAttributes()
    }

    private fun setAttributes() {
        binding.text.text = itemText
    }

}
