/*
 * Draws the header rows of a settings list held as List<ISettingsItem>, as one delegate in an
 * AdapterDelegates adapter. isForViewType claims a position when the item's tag equals the ordinal
 * of SettingsHeader. onCreateViewHolder then inflates the header layout into a
 * BudgetSettingsHeaderViewHolder. onBindViewHolder casts the item and the holder back to their
 * concrete types and sets the title.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.adapter.delegate.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.ISettingsItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.SettingsHeaderItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.SettingsItemTag
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

public class BudgetSettingsHeaderDelegate() : AdapterDelegate<List<ISettingsItem>>() {

	override fun onBindViewHolder(
			items: List<ISettingsItem>,
			position: Int,
			holder: RecyclerView.ViewHolder,
			payloads: List<Any>,
	) {
		// This cast relies on isForViewType: an item that carries the header tag but is not a
		// SettingsHeaderItem throws ClassCastException here. Payloads are ignored, so every bind
		// rewrites the title.
		val item = items[position] as SettingsHeaderItem
		 
		(holder as BudgetSettingsHeaderViewHolder).bind(item)
	}

	override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
		val view: View = LayoutInflater.from(parent.context).inflate(R.layout.v2_budget_settings_header_layout, parent, false)
		return BudgetSettingsHeaderViewHolder(view)
	}

	override fun isForViewType(items: List<ISettingsItem>, position: Int): Boolean = items[position].tag == SettingsItemTag.SettingsHeader.ordinal
}
