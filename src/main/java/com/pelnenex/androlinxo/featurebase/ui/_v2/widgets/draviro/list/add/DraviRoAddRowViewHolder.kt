/*
 * Holds the add row. Construction finds the LargeButton with id add and throws a
 * NullPointerException naming the id if it is absent. bind makes the button visible and puts the
 * click action and position tag on the button itself.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.list.add

import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton

import app.binding.LargeButtonHolder3

import androidx.viewbinding.ViewBindings
import views.setClickAction

class DraviRoAddRowViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding: LargeButtonHolder3

    init {
        val button = ViewBindings.findChildViewById<LargeButton>(itemView, R.id.add)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.add))
        // the row layout's root is expected to be a RelativeLayout
        itemView as RelativeLayout
        binding = LargeButtonHolder3(button)
    }

    fun bind(
        position: Int,
        onItemClick: View.OnClickListener? = null
    ) {
        binding.button.visibility = View.VISIBLE
        binding.button.setClickAction(onItemClick)
        // Storing the position under spending_goal_item_position lets one shared listener tell
        // rows apart. It is rewritten on every bind because holders are reused at new positions.
        binding.button.setTag(R.id.spending_goal_item_position, position)
    }
}
