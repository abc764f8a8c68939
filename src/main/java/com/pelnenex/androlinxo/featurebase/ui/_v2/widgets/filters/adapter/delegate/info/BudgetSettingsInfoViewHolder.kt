/*
 * Binds one info row. Two TextViews are resolved at construction from a root that must be a
 * ConstraintLayout. Each bind fills them with the name and value of a SettingsInfoItem and gives
 * the root a click action that calls the item's optional callback.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.adapter.delegate.info

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.SettingsInfoItem
import androidx.viewbinding.ViewBindings
import views.setClickAction
import app.binding.TwoTextBinding2

public class BudgetSettingsInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
	private val binding: TwoTextBinding2

	init {
		// find views

		val infoNameId = R.id.infoName
		val infoName = ViewBindings.findChildViewById<TextView>(itemView, infoNameId)
		val infoValueId = R.id.infoValue

		// The value view is only looked up when the name view exists. The exception below
		// therefore reports the name ID if that view is absent, and the value ID otherwise.
		val infoValue = if (infoName != null) {
			ViewBindings.findChildViewById<TextView>(itemView, infoValueId)
		} else null
		if (infoName == null || infoValue == null) {
			throw NullPointerException("Missing required view with ID: ".plus(itemView.resources.getResourceName(if (infoName == null) infoNameId else infoValueId)))
		}
		// Throws ClassCastException if the layout's root view is not a ConstraintLayout.
		val rootView = itemView as ConstraintLayout
		binding = TwoTextBinding2(rootView, infoName, infoValue)
	}

	fun bind(info: SettingsInfoItem) {
		binding.titleText.text = info.infoName
		binding.subtitleText.text = info.infoValue
		// The lambda captures the item from this bind. If its onItemClick is null, a tap does
		// nothing.
		binding.root.setClickAction {
			info.onItemClick?.invoke()
		}
	}
}
