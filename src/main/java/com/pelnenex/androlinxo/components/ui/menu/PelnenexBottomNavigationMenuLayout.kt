/*
 * Inflates the bottom navigation bar, checks that its four required items exist, and gives each
 * item child of the root a click action. That action is an ActionDispatcher holding DEFAULT_INDEX,
 * this layout and the item. Selection and visibility are then driven by view id, walking only the
 * direct children of the inflated root.
 */
package com.pelnenex.androlinxo.components.ui.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.pelnenex.androlinxo.components.R
import app.dispatch2.ActionDispatcher
import app.dispatch2.MenuItemListener
import androidx.viewbinding.ViewBindings
import views.setClickAction
import app.viewholder.LayoutHolder

class PelnenexBottomNavigationMenuLayout(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    /**
     * Stored by setClickListener, and stays null until that call.
     */
    internal var clickListener: MenuItemListener? = null
    private lateinit var binding: LayoutHolder

    init {
        val layout = LayoutInflater.from(context).inflate(R.layout.pelnenex_bottom_navigation_menu_layout, this, false)
        addView(layout)

        fun missingViewError(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))

        ViewBindings.findChildViewById<View>(layout, R.id.actionAnalysis) as PelnenexBottomNavigationMenuItemLayout?
            ?: missingViewError(R.id.actionAnalysis)
        ViewBindings.findChildViewById<View>(layout, R.id.actionMenu) as PelnenexBottomNavigationMenuItemLayout?
            ?: missingViewError(R.id.actionMenu)
        ViewBindings.findChildViewById<View>(layout, R.id.actionOverview) as PelnenexBottomNavigationMenuItemLayout?
            ?: missingViewError(R.id.actionOverview)
        ViewBindings.findChildViewById<View>(layout, R.id.actionTransfer) as PelnenexBottomNavigationMenuItemLayout?
            ?: missingViewError(R.id.actionTransfer)
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        binding = LayoutHolder(layout as LinearLayout)
        layout.children.forEach { childView ->
            if (childView is PelnenexBottomNavigationMenuItemLayout) {
                childView.setClickAction(ActionDispatcher(DEFAULT_INDEX, this, childView))
            }
        }
    }

    fun setItemVisibility(id: Int, isVisible: Boolean) {
        binding.layout.children.forEach { childView ->
            if (childView is PelnenexBottomNavigationMenuItemLayout && childView.id == id) {
                // Every item child carrying that id is changed, and an id that matches none
                // changes nothing.
                childView.isVisible = isVisible
            }
        }
    }

    fun setClickListener(listener: MenuItemListener) {
        clickListener = listener
    }

    /**
     * Exactly the items whose id matches end up selected and all others are deselected, so an
     * unknown id clears the selection on every item.
     */
    fun setSelectedItem(id: Int) {
        binding.layout.children.forEach { childView ->
            if (childView is PelnenexBottomNavigationMenuItemLayout) {
                if (childView.id == id) {
                    childView.setSelectedItem(true)
                } else {
                    childView.setSelectedItem(false)
                }
            }
        }
    }

    companion object {
        /**
         * Passed unchanged to each ActionDispatcher created in init.
         */
        const val DEFAULT_INDEX = 0
    }
}
