/*
 * Provides a filter row made of an icon, a text and a reset icon, inflated from
 * search_filter_item_layout and bound through TitleIconsBinding. The icon and text can come from
 * the SearchFilterItemLayout XML attributes at construction, and the setters below change them
 * afterwards.
 */
package com.pelnenex.androlinxo.featurebase.ui.search

import compat.ColorResolver
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.pelnenex.androlinxo.featurebase.R

import app.binding.TitleIconsBinding

class SearchFilterItemLayout(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val binding: TitleIconsBinding

    init {
        // Inflates with attachToRoot false and then adds the view explicitly, so the binding is
        // built from the inflated child itself.
        val view = LayoutInflater.from(context).inflate(R.layout.search_filter_item_layout, this, false).also {
            addView(it)
        }
        binding = TitleIconsBinding.bind(view)

        attrs?.let {
            val a = context?.obtainStyledAttributes(attrs, R.styleable.SearchFilterItemLayout)
            a?.apply {
                // -1 stands for an absent icon attribute and leaves the layout's own image in
                // place.
                val iconRes = getResourceId(R.styleable.SearchFilterItemLayout_item_icon, -1)
                if (iconRes != -1) {
                    binding.icon1.setImageResource(iconRes)
                }

                val textItem = getString(R.styleable.SearchFilterItemLayout_item_text)
                if (textItem != null) {
                    binding.itemText.text = textItem
                }
                // Recycles the typed array after both reads; it must not be read again after this
                // point.
                recycle()
            }
        }
    }

    fun setResetIconVisible(isVisible: Boolean) {
        binding.resetIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The row's text; setting null is ignored and the current text stays.
     */
    var textItem: String?
        get() = binding.itemText.text.toString()
        set(textItem) {
            if (textItem != null) {
                binding.itemText.text = textItem
            }
        }

    /**
     * SRC_ATOP paints the color over the icon only where the icon is opaque, replacing its own
     * colors there.
     */
    fun setIconColorFilter(colorFilter: Int) {
        binding.icon1.setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP)
    }

    fun setIconDrawable(resId: Int) {
        with(binding) {
            // Clears the old tint first, so the new drawable shows in its own colors until
            // setIconColorFilter is called again.
            icon1.clearColorFilter()
            icon1.setImageDrawable(ColorResolver.getDrawable(context, resId))
        }
    }

    fun setResetIconListener(listener: View.OnClickListener) {
        binding.resetIcon?.setOnClickListener(listener)
    }
}
