/*
 * Inflates a single bottom navigation item into itself and checks that the badge, icon and title
 * views exist; if one is missing it throws a NullPointerException that names the missing resource.
 * Colours, the normal and selected icons and the title are read from XML attributes once, in init.
 * setSelectedItem later swaps between the two states using those stored values.
 */
package com.pelnenex.androlinxo.components.ui.menu

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelnenex.androlinxo.components.R
import androidx.viewbinding.ViewBindings
import app.viewholder.ImageTextHolder

internal class PelnenexBottomNavigationMenuItemLayout(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    private var normalColor: Int = 0
    private var selectedColor: Int = 0
    private var icon: Drawable? = null
    private var selectedIcon: Drawable? = null
    private var text = ""
    /**
     * Built in init from the icon and title views, and used by every later update.
     */
    private lateinit var binding: ImageTextHolder

    init {
        val layout = LayoutInflater.from(context).inflate(R.layout.pelnenex_bottom_navigation_menu_item_layout, this, false)
        addView(layout)

        fun missingViewError(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))

        // The badge is looked up only so that a missing one fails early; the result is not kept.
        ViewBindings.findChildViewById<View>(layout, R.id.badge) as PelnenexBottomNavigationBadgeLayout? ?: missingViewError(R.id.badge)
        val iconView = ViewBindings.findChildViewById<View>(layout, R.id.icon) as ImageView? ?: missingViewError(R.id.icon)
        // the root of the inflated layout must be a ConstraintLayout
        layout as ConstraintLayout
        val titleView = ViewBindings.findChildViewById<View>(layout, R.id.title) as TextView? ?: missingViewError(R.id.title)
        binding = ImageTextHolder(iconView, titleView)

        // Without attrs both colours stay 0, which is fully transparent, the icons stay null and
        // the title is empty.
        attrs?.run {
            val attributesArray = context?.obtainStyledAttributes(this, R.styleable.PelnenexBottomNavigationMenuItemLayout)
            if (attributesArray != null) {
                normalColor = attributesArray.getColor(
                    R.styleable.PelnenexBottomNavigationMenuItemLayout_lbnmi_normal_color,
                    0
                )
                selectedColor = attributesArray.getColor(
                    R.styleable.PelnenexBottomNavigationMenuItemLayout_lbnmi_selected_color,
                    0
                )
                icon = attributesArray.getDrawable(R.styleable.PelnenexBottomNavigationMenuItemLayout_lbnmi_icon)
                selectedIcon =
                    attributesArray.getDrawable(R.styleable.PelnenexBottomNavigationMenuItemLayout_lbnmi_icon_selected)
                text = attributesArray.getString(R.styleable.PelnenexBottomNavigationMenuItemLayout_lbnmi_text).orEmpty()
            }
            attributesArray?.recycle()
        }
        // A null icon leaves whatever image the inflated layout already shows.
        icon?.let { binding.imageView.setImageDrawable(it) }
        binding.textView.text = text
    }

    fun setSelectedItem(isSelected: Boolean) {
        binding.imageView.colorFilter = null // reset the colorFilter before changing the icon and the text color
        if (isSelected) {
            // With no selected icon the current drawable is left in place, so the item keeps its
            // normal icon.
            selectedIcon?.let { binding.imageView.setImageDrawable(it) }
        } else {
            icon?.let { binding.imageView.setImageDrawable(it) }
        }
        // A colour attribute that was not set reads as 0, so the text becomes transparent in that
        // state.
        binding.textView.setTextColor(if (isSelected) selectedColor else normalColor)
    }
}
