/*
 * Looks up the title TextView of a header row once, at construction, and writes the title of a
 * SettingsHeaderItem into it on every bind.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.adapter.delegate.header

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.SettingsHeaderItem
import androidx.viewbinding.ViewBindings
import app.binding.TextOnlyBinding2

public class BudgetSettingsHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
	private val binding: TextOnlyBinding2

	init {
		// find views
		val ID_header = R.id.header
		val header = ViewBindings.findChildViewById<TextView>(itemView, ID_header)
		// Fails at construction if the inflated layout lacks the header view, and names the
		// missing resource ID. Without this check the null would only surface later, in bind.
		if (header == null) {
			throw NullPointerException("Missing required view with ID: ".plus(itemView.resources.getResourceName(ID_header)))
		}
		val rootView = itemView as ConstraintLayout
		binding = TextOnlyBinding2(header)

	}

	fun bind(item: SettingsHeaderItem) {
		binding.text.text = item.title
	}
}
