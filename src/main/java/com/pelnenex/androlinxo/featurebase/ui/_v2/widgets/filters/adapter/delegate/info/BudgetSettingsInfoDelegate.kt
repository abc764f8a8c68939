/*
 * Draws the info rows of the same List<ISettingsItem> adapter. A position is claimed when its
 * item's tag equals the ordinal of SettingsInfo. The delegate then inflates the info layout into a
 * BudgetSettingsInfoViewHolder and hands it the SettingsInfoItem. The holder shows the item's name
 * and value and wires its click callback.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.adapter.delegate.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.ISettingsItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.SettingsInfoItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.SettingsItemTag
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

public class BudgetSettingsInfoDelegate() : AdapterDelegate<List<ISettingsItem>>() {

	override fun onBindViewHolder(
		items: List<ISettingsItem>,
		position: Int,
		holder: RecyclerView.ViewHolder,
		payloads: List<Any>
	) {

		// Both casts hold only while isForViewType and onCreateViewHolder stay paired on the same
		// tag and holder type. Payloads are ignored, so even a partial rebind rewrites the whole
		// row.
		val item = items[position] as SettingsInfoItem

		(holder as BudgetSettingsInfoViewHolder).bind(item)
	}

	override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
		val view: View = LayoutInflater.from(parent.context).inflate(R.layout.v2_budget_settings_info_layout, parent, false)
		return BudgetSettingsInfoViewHolder(view)
	}

	override fun isForViewType(items: List<ISettingsItem>, position: Int): Boolean = items[position].tag == SettingsItemTag.SettingsInfo.ordinal


}
